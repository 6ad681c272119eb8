/*
 * Gets a single device location, reverse-geocodes it through OpenStreetMapService into a
 * UserAddress, and for gym requests checks it against stored gym coordinates. requestLocation
 * keeps the activity and result callback in static fields and checks that a provider is on and a
 * location permission is held. It then starts high-accuracy updates whose callback removes itself
 * on the first result and passes the location to fetchAddress. Failures end in
 * onAddressResult(null) or onLocationPending. The dialogs are kept in statics too, so a new one
 * replaces the previous one.
 */
package app.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.j_2;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callbacks.AddressCallback;
import app.logging.Logger;
import app.network.AddressFormatter;
import app.network.OpenStreetMapService;
import app.network.ServiceFactory;
import app.repository.AppState;
import enums.AppMode;
import enums.FragmentTag;
import enums.LocationPurpose;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.GymCoordinates;
import dalsavia.com.weltelix.models.local.UserAddress;
import dalsavia.com.weltelix.models.openstreetmap.Place;

public abstract class LocationHelper {

	/**
	 * Static request state shared by every call. requestLocation overwrites activity and
	 * resultCallback, and the location, Retrofit and dialog callbacks read these fields when they
	 * fire, not when they were created.
	 */
	private static com.google.android.gms.location.p_2 locationCallback;
	private static j_2 fusedClient;
	private static Activity activity;
	private static AddressCallback resultCallback;
	private static androidx.appcompat.app.c_2 gpsDialog;
	private static androidx.appcompat.app.c_2 permissionDialog;

	public static void requestLocation(final Activity activity, final LocationPurpose purpose, final FragmentTag parentFragment, AddressCallback resultCallback) {

		// The statics are set before the null check, and resultCallback must be non-null because
		// every exit path calls it.
		LocationHelper.activity = activity;
		LocationHelper.resultCallback = resultCallback;

		if (activity == null) {
			resultCallback.onAddressResult(null);
			return;
		}

		// With both the GPS and network providers off, the dialog is shown and null is reported at
		// once, so the caller may later also get onLocationPending(true) from the dialog's skip
		// button.
		if (!isLocationEnabled(LocationHelper.activity)) {

			showGpsDisabledDialog(LocationHelper.activity, parentFragment);
			resultCallback.onAddressResult(null);
			return;
		}

		// The branch runs only when fine and coarse permissions are both denied; either one being
		// granted is enough to continue.
		if (androidx.core.content.ContextCompat.checkSelfPermission(LocationHelper.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& androidx.core.content.ContextCompat.checkSelfPermission(LocationHelper.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

			// When a rationale should be shown, the custom dialog points to app settings;
			// otherwise the system prompt appears, and its answer goes to the activity's
			// onRequestPermissionsResult with request code 99.
			if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(LocationHelper.activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
				showPermissionDialog(LocationHelper.activity, parentFragment);
			} else {
				androidx.core.app.ActivityCompat.requestPermissions(
						LocationHelper.activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
			}

			// No updates start on this path. The caller gets onLocationPending(false), and nothing
			// in this class retries after the user answers.
			resultCallback.onLocationPending(false);
			return;
		}

		final j_2 client = com.google.android.gms.location.r_2.a(LocationHelper.activity);
		fusedClient = client;
		LocationRequest request = LocationRequest.create();
		// Updates are requested every 10 s, at most every 5 s, at high accuracy, but the callback
		// below stops them after the first result.
		request.setInterval(10000);
		request.setFastestInterval(5000);
		request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationCallback = new com.google.android.gms.location.p_2() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				// Removing the callback first makes this a one-shot request, so fetchAddress runs
				// at most once per request.
				client.removeLocationUpdates(this);
				if (locationResult == null) {
					MessageHelper.showToast(LocationHelper.activity, LocationHelper.activity.getResources().getString(R.string.unable_fetch_coordinates));
					LocationHelper.resultCallback.onAddressResult(null);
					return;
				}

				Location location = locationResult.getLocations().get(0);
				if (location == null) {
					MessageHelper.showToast(LocationHelper.activity, LocationHelper.activity.getResources().getString(R.string.unable_fetch_coordinates));
					LocationHelper.resultCallback.onAddressResult(null);
					return;
				}
				fetchAddress(LocationHelper.activity, purpose, location);
			}
		};
		fusedClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
	}

	public static boolean isNearGym(Context context, UserAddress address) {

		// The gym position is cached as JSON under GymCoordinates; without it the check fails and
		// shows a toast.
		String jsonString = PrefsUtils.getStringOrEmpty(context, "GymCoordinates");
		if (jsonString.isEmpty()) {
			MessageHelper.showToast(context, context.getString(R.string.unable_retriveing_location));
			return false;
		}
		GymCoordinates gymCoordinates = JsonUtils.fromJson2(jsonString, GymCoordinates.class);
		// A fix older than 15 minutes fails the check silently, with no toast.
		if (!isRecentEnough(new Date(address.getLastAccessed())))
			return false;
		double distance = calculateDistance(address.getLatitude(), address.getLongitude(), gymCoordinates.getLatitude(), gymCoordinates.getLongitude());
		// distance is in metres, so the limit is 30 m. A pure latitude difference of 0.0002° is
		// about 22 m and passes, while 0.0003° is about 33 m and fails.
		if (distance > 30) {
			MessageHelper.showToast(context, context.getString(R.string.not_near_any_gym));
			return false;
		}
		return true;
	}

	private static boolean isLocationEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gps_enabled = false;
		boolean network_enabled = false;

		// The location counts as enabled when either the GPS or the network provider is on.
		gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gps_enabled || network_enabled;
	}

	/**
	 * Haversine great-circle distance: a is the squared half-chord, c is the central angle in
	 * radians, and R·c is scaled from kilometres to metres. Points 0.0002° of latitude apart give
	 * c ≈ 3.49e-6 rad, which is about 22.2 m.
	 */
	private static double calculateDistance(double srcLatitude, double srcLongitude, double dstLatitude, double dstLongitude) {

		final int R = 6371; // Radius of the earth in kilometers

		Double latDistance = Math.toRadians(dstLatitude - srcLatitude);
		Double lonDistance = Math.toRadians(dstLongitude - srcLongitude);
		Double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
				+ Math.cos(Math.toRadians(srcLatitude)) * Math.cos(Math.toRadians(dstLatitude))
				* Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
		Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		Double distance = R * c * 1000; // convert to meters

		return distance;
	}

	public static void fetchAddress(final Activity activity, final LocationPurpose purpose, final Location location) {

		final double latitude = location.getLatitude();
		final double longitude = location.getLongitude();

		// The service is built from the static activity, while the onResponse null check below
		// uses the captured activity parameter.
		OpenStreetMapService openStreetMapService = ServiceFactory.create(LocationHelper.activity, OpenStreetMapService.class);
		Call<Place> placeCall = openStreetMapService.reverseGeocode(latitude, longitude);
		placeCall.enqueue(new Callback<Place>() {
			@Override
			public void onFailure(Call<Place> call, Throwable t) {
				Logger.error("OpenStreetMapService error: " + t.getMessage());
				resultCallback.onAddressResult(null);
			}

			@Override
			public void onResponse(Call<Place> call, Response<Place> response) {

				if (activity == null)
					return;

				if (!response.isSuccessful()) {
					Logger.error("Call to OpenStreetMapService to get address has been unsuccessful");
					resultCallback.onAddressResult(null);
					return;
				}

				if (response.body() == null) {
					Logger.error("Could not retrieve address from OpenStreetMapService.");
					resultCallback.onAddressResult(null);
					return;
				}

				Place place = response.body();
				UserAddress address = new UserAddress();
				address.setCity(AddressFormatter.format(place.getAddress()));
				address.setCountry(place.getAddress().getCountry());
				address.setCountryCode(place.getAddress().getCountry_code());
				address.setLatitude(latitude);
				address.setLongitude(longitude);
				// The fix's own time is stored, so isNearGym's 15-minute check measures the age of
				// the location, not of this geocoding call.
				address.setLastAccessed(location.getTime());

				// Only GYM requests are filtered by distance; a failed gym check reports null like
				// any other failure.
				if (purpose == LocationPurpose.GYM && !isNearGym(LocationHelper.activity, address)) {
					LocationHelper.resultCallback.onAddressResult(null);
				} else {
					LocationHelper.resultCallback.onAddressResult(address);
				}
			}
		});
	}

	public static void openAppSettings(Context context) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// A package: URI opens this app's system details page, where location permission can be
		// granted.
		Uri uri = Uri.fromParts("package", context.getPackageName(), null);
		intent.setData(uri);
		context.startActivity(intent);
	}


	private static boolean isRecentEnough(Date time) {
		Date now = new Date();
		long diff = now.getTime() - time.getTime();
		// Integer division truncates, so 15 min 59 s gives 15 and counts as recent, while 16 min
		// does not. A time in the future gives a negative difference and also counts as recent.
		long diffMinutes = diff / (60 * 1000);
		if (diffMinutes <= 15) {
			return true;
		}
		return false;
	}

	private static void showGpsDisabledDialog(final Activity activity, final FragmentTag parentFragment) {

		// Only one GPS dialog is kept; a showing one is dismissed before a new one is built.
		if (gpsDialog != null && gpsDialog.isShowing())
			gpsDialog.dismiss();

		androidx.appcompat.app.c_2.a_2 dialogBuilder = new androidx.appcompat.app.c_2.a_2(activity)
				.h(R.string.enable_gps)
				.l(R.string.enable_gps_title, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
						gpsDialog.dismiss();
					}
				});

		// Map and home settings pages do not show the skip button
		if (parentFragment != FragmentTag.MapActivity && parentFragment != FragmentTag.HomeSettingsFragment) {
			dialogBuilder = dialogBuilder.i(
					R.string.skip_this_step, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Skipping switches AppState to the HOME tab and reports the request
							// as pending with true.
							AppState.getInstance().setTab(activity, AppMode.HOME);
							resultCallback.onLocationPending(true);
							MessageHelper.showToast(activity, activity.getString(R.string.geolocation_unavailable));
						}
					});
		}

		gpsDialog = dialogBuilder.a();
		gpsDialog.show();
	}

	public static void showPermissionDialog(final Activity activity, final FragmentTag parentFragment) {

		if (permissionDialog != null)
			permissionDialog.dismiss();

		LayoutInflater inflater = activity.getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.dialog_permission, null);
		ImageView imageView = dialogLayout.findViewById(R.id.imageView);
		ImageLoader.loadResourceImage(activity, imageView, R.drawable.maps_icon);
		TextView txtHeading = dialogLayout.findViewById(R.id.txtHeading);
		TextView txtDescription = dialogLayout.findViewById(R.id.txtDescription);
		Button btnOpenSettings = dialogLayout.findViewById(R.id.btnOpenSetting);
		Button btnSkip = dialogLayout.findViewById(R.id.btnSkip);

		btnOpenSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppSettings(activity);
				permissionDialog.dismiss();
			}
		});

		btnSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This skip works like the GPS dialog's skip without the toast: it sets the HOME
				// tab, calls onLocationPending(true) and dismisses the dialog.
				AppState.getInstance().setTab(activity, AppMode.HOME);
				resultCallback.onLocationPending(true);
				permissionDialog.dismiss();
			}
		});

		// Gym Map Page, DO not show skip this step button
		if (parentFragment == FragmentTag.MapActivity) {
			btnSkip.setVisibility(View.GONE);
			txtDescription.setVisibility(View.GONE);
			txtHeading.setVisibility(View.GONE);
		} else {
			btnSkip.setVisibility(View.VISIBLE);
			txtDescription.setVisibility(View.VISIBLE);
			txtHeading.setVisibility(View.VISIBLE);
		}

		androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(activity)
				.p(dialogLayout);

		// The dialog is stored before show so the button handlers above can dismiss it.
		permissionDialog = builder.a();
		permissionDialog.show();

	}
}
