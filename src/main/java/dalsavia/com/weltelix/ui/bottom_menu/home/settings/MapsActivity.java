/*
 * Lets the user pick a gym from a Places autocomplete limited to gyms in their own country, shows
 * it on a Google Map with a marker and circle, registers it with the backend and arms a proximity
 * alert around it. onResume builds the ApiClient and runs startLocationSetup, which initializes
 * Places and asks LocationHelper for the user's address. Only once an address arrives are the map
 * requested, the session user read, location updates started and the autocomplete configured.
 * Confirming a gym runs OpenStreetMap reverse geocoding, whose result feeds addGym, and also
 * stores the coordinates and adds the alert that onMapReady later reads back. The fields map,
 * userAddress and user stay null until their callbacks run, so the methods that use them depend on
 * this order.
 */
package dalsavia.com.weltelix.ui.bottom_menu.home.settings;

import app.repository.SessionManager2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import app.support.LocationHelper;
import app.support.MessageHelper;
import app.support.JsonUtils;
import app.support.PrefsUtils;
import app.support.ConfigReader;
import app.support.CountdownBroadcaster;
import app.settings.ListUtils;
import app.ui.binding.LoadingBinding;
import app.api.ApiClient;
import constants.PreferenceKeys;
import enums.FragmentTag;
import enums.LocationPurpose;
import app.network.AddressFormatter;
import app.network.OpenStreetMapService;
import app.network.ServiceFactory;
import app.callbacks.AddressCallback;
import locale.LocaleContextWrapper;
import app.logging.Logger;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.GymCoordinates;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.local.UserAddress;
import dalsavia.com.weltelix.receivers.ProximityIntentReceiver;
import dalsavia.com.weltelix.services.webservices.Models.AddGymRequest;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap map;
    private SupportMapFragment mapFragment;
    private List markers = new ArrayList();
    double defaultLatitude = 51.0664017;
    double defaultLongitude = 1.0810925;
    /**
     * Radius in meters, used both for the drawn circle and for the proximity alert, so the visible
     * area matches the alert region.
     */
    double gymRadius = 5;
    /**
     * Assigned in onAddressResult; getCountryFilter dereferences it, so setupAutocomplete must run
     * only after the address has arrived.
     */
    private UserAddress userAddress;
    private Activity activity;
    private User user;
    private LoadingBinding binding;
    private ApiClient apiService;

    /**
     * The same instance is passed to requestLocationUpdates and to removeUpdates in onPause, which
     * is what lets onPause unregister it.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Created on the first drawGymCircle call and afterwards only moved, so at most one circle is
     * on the map.
     */
    private Circle gymCircle;

    /**
     * Runs on every onResume and again when permission request 99 is granted; Places is set up
     * synchronously before the asynchronous address lookup whose callback configures the
     * autocomplete.
     */
    private void startLocationSetup() {
        initPlaces();
        loadUserAddress();
    }

    /**
     * Needs foundPlace to carry ID and LAT_LNG, which setupAutocomplete requests. A non-success
     * HTTP response and a call failure both show failed_gym.
     */
    private void addGym(Place foundPlace, UserAddress address, String userId) {
        AddGymRequest request = new AddGymRequest(
                userId,
                foundPlace.getId(),
                foundPlace.getLatLng().latitude,
                foundPlace.getLatLng().longitude,
                address.getCountryCode(),
                address.getCity());

        // Only the success flag decides the toast; the response body is not read.
        apiService.gymApi.addGym(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    MessageHelper.showToast(activity, getString(R.string.failed_gym));
                    return;
                }
                MessageHelper.showToast(activity, getString(R.string.success_gym));
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Logger.error("Could not add gym " + t.getMessage());
                MessageHelper.showToast(activity, getString(R.string.failed_gym));
            }
        });
    }

    private void reverseGeocodePlace(Place place) {
        // Passing false hides the overlay and progress bar while still writing the message text.
        setLoading(false, getString(R.string.fetching_gym_details));
        // Marker and circle are drawn at once from the Place coordinates, before the address
        // lookup returns, so they stay on the map even if the lookup fails.
        showGymLocation(place.getLatLng());

        // Held in final locals so the asynchronous callback can copy them into the UserAddress.
        final double latitude = place.getLatLng().latitude;
        final double longitude = place.getLatLng().longitude;

        OpenStreetMapService service = ServiceFactory.create(activity, OpenStreetMapService.class);
        service.reverseGeocode(latitude, longitude).enqueue(new retrofit2.Callback<dalsavia.com.weltelix.models.openstreetmap.Place>() {
            @Override
            public void onResponse(Call<dalsavia.com.weltelix.models.openstreetmap.Place> call, Response<dalsavia.com.weltelix.models.openstreetmap.Place> response) {
                // Either this branch or the null-body branch below ends the flow before addGym, so
                // the gym is not registered with the backend.
                if (!response.isSuccessful()) {
                    Logger.error("Call to OpenStreetMapService to get address has been unsuccessful");
                    MessageHelper.showToast(activity, "Call to OpenStreetMapService to get address has been unsuccessful");
                    return;
                }

                if (response.body() == null) {
                    Logger.error("Could not retrieve address from OpenStreetMapService.");
                    MessageHelper.showToast(activity, "Could not retrieve address from OpenStreetMapService.");
                    return;
                }

                dalsavia.com.weltelix.models.openstreetmap.Place p = response.body();

                // Combines the OpenStreetMap country, country code and a city from
                // AddressFormatter with the original Place coordinates; addGym sends only the
                // country code and city from it.
                UserAddress address = new UserAddress();

                address.setCity(AddressFormatter.getCity(p.getAddress()));
                address.setCountry(p.getAddress().getCountry());
                address.setCountryCode(p.getAddress().getCountry_code());
                address.setLatitude(latitude);
                address.setLongitude(longitude);

                // user is assigned in onAddressResult before setupAutocomplete runs, so it has
                // been set by the time a place can be selected.
                addGym(place, address, user.getUserID());
            }

            @Override
            public void onFailure(Call<dalsavia.com.weltelix.models.openstreetmap.Place> call, Throwable t) {
                String errMessage = "OpenStreetMapService error: " + t.getMessage();
                Logger.error(errMessage);
                MessageHelper.showToast(activity, errMessage);
            }
        });
    }

    /**
     * Saves the gym as JSON under "GymCoordinates" so onMapReady can redraw it later, then asks
     * LocationManager to broadcast the WelteLix action to ProximityIntentReceiver around that
     * point.
     */
    private void addProximityAlert2(double lat, double lon) {
        final String BROADCAST_ACTION = "WelteLix";

        PrefsUtils.putValue(MapsActivity.this, "GymCoordinates", JsonUtils.toJson2(new GymCoordinates(lat, lon)));

        Intent pIntent = new Intent(MapsActivity.this, ProximityIntentReceiver.class);
        pIntent.setAction(BROADCAST_ACTION);
        // FLAG_MUTABLE lets the system add its entering/exiting extra to the intent when the alert
        // fires.
        PendingIntent proximityIntent = PendingIntent.getBroadcast(MapsActivity.this, 0, pIntent, PendingIntent.FLAG_MUTABLE);
        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        locationManager.addProximityAlert(
                lat, // the latitude of the central point of the alert region
                lon, // the longitude of the central point of the alert region
                (float) gymRadius, // the radius of the central point of the alert region, in meters
                -1L, // time for this proximity alert, in milliseconds, or -1 to indicate no expiration
                proximityIntent // will be used to generate an Intent to fire when entering or exiting the alert region
        );

        IntentFilter filter = new IntentFilter(BROADCAST_ACTION);
        // The receiver is also registered at runtime for the same action through
        // CountdownBroadcaster.
        CountdownBroadcaster.INSTANCE.register(this, new ProximityIntentReceiver(), filter);
    }

    private void drawGymCircle(double lat, double lng, String color) {
        // Does nothing until onMapReady has set map.
        if (map == null) {
            return;
        }

        LatLng latLng = new LatLng(lat, lng);

        // Reusing the existing circle moves it to the new point instead of adding a second one.
        if (gymCircle != null) {
            gymCircle.setCenter(latLng);
        } else {
            // color goes through Color.parseColor, which throws IllegalArgumentException for a
            // string it can't parse.
            gymCircle = map.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(gymRadius)
                    .o0(5.0F)
                    .n0(Color.parseColor("#000000"))
                    .c0(Color.parseColor(color)));
        }
        map.c(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
    }

    /**
     * A one-element list holding the user's country code; throws NullPointerException if
     * userAddress has not been set yet.
     */
    private List getCountryFilter() {
        List listOfCountries = new ArrayList();
        listOfCountries.add(userAddress.getCountryCode());
        return listOfCountries;
    }

    private void initPlaces() {
        final String apiKey = ConfigReader.readConfigProperty(this, "GOOGLE_PLACES_API_KEY");

        // An empty key shows failed_loading_gym and skips initialization, but startLocationSetup
        // still continues with the address lookup.
        if (apiKey.equals("")) {
            MessageHelper.showToast(this, getString(R.string.failed_loading_gym));
            return;
        }

        try {
            // The isInitialized check matters because this runs on every resume.
            if (!Places.isInitialized()) {
                // Initialize the SDK
                Places.initialize(getApplicationContext(), apiKey);
            }
        } catch (Exception ex) {
            // Initialization errors are only logged; the caller carries on.
            Logger.error("Unable to initialize places " + ex);
        }
    }

    private void setupAutocomplete() {
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // Returns quietly if the layout holds no fragment with id autocomplete_fragment.
        if (autocompleteFragment == null) {
            return;
        }

        // Suggestions are limited to the gym type and the user's country, and each selection
        // carries ID and LAT_LNG, which addGym and the proximity alert both need.
        autocompleteFragment.setTypesFilter(ListUtils.listOf("gym"));
        autocompleteFragment.setCountries(getCountryFilter());
        autocompleteFragment.setPlaceFields(Arrays.asList(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.TYPES,
                Place.Field.ADDRESS,
                Place.Field.ADDRESS_COMPONENTS));

        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place selectedPlace) {
                // The chosen Place's types are checked again here; a non-gym gets an informational
                // dialog with no buttons.
                if (selectedPlace.getTypes().contains(Place.Type.GYM)) {
                    new AlertDialog.Builder(MapsActivity.this)
                            .setTitle("")
                            .setMessage(getString(R.string.would_you_like_add_place))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Confirming starts both the geocode-then-register chain and
                                    // the proximity alert; the alert and stored coordinates are
                                    // set even if geocoding or the backend call later fails.
                                    reverseGeocodePlace(selectedPlace);
                                    addProximityAlert2(selectedPlace.getLatLng().latitude, selectedPlace.getLatLng().longitude);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null).show();
                } else {
                    new AlertDialog.Builder(MapsActivity.this)
                            .setTitle("")
                            .setMessage(getString(R.string.not_gym))
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            }

            @Override
            public void onError(Status status) {
                // Autocomplete errors only show the status message.
                MessageHelper.showToast(getApplicationContext(), status.getStatusMessage());
            }
        });
    }

    private void showGymLocation(LatLng latLng) {
        // Does nothing until onMapReady has set map, so a selection made earlier draws nothing.
        if (map == null) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        // Each call adds another marker without removing earlier ones, while drawGymCircle keeps a
        // single circle.
        markers.add(markerOptions);

        map.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));

        map.c(CameraUpdateFactory.newLatLngZoom(latLng, 15));

        drawGymCircle(latLng.latitude, latLng.longitude, "#aaff0000");
    }

    private void loadUserAddress() {
        // The result arrives asynchronously through AddressCallback; a null address, or no
        // application context, leaves the screen without map or autocomplete.
        LocationHelper.requestLocation(MapsActivity.this, LocationPurpose.NONE, FragmentTag.MapActivity, new AddressCallback() {
            @Override
            public void onAddressResult(UserAddress address) {
                if (getApplicationContext() == null) {
                    return;
                }

                if (address == null) {
                    return;
                }

                userAddress = address;
                // The map is requested only after an address is known, so userAddress is already
                // set when onMapReady runs from this call.
                mapFragment.getMapAsync(MapsActivity.this);
                user = SessionManager2.getInstance(activity).getUser();
                startLocationUpdates();
                setupAutocomplete();
            }

            @Override
            public void onLocationPending(boolean closeScreen) {
                // onLocationPending(true) closes the activity; false keeps it open and waiting.
                if (closeScreen) {
                    finish();
                }
            }
        });
    }

    /**
     * Picks the best enabled provider for fine accuracy at low power; if none is enabled, no
     * updates are requested.
     */
    private void startLocationUpdates() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);

        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);

        String bestProvider = locationManager.getBestProvider(criteria, true);
        if (bestProvider != null) {
            // Minimum interval 2000 ms and minimum movement 10 m between updates;
            // requestLocationUpdates throws SecurityException if location permission is missing.
            locationManager.requestLocationUpdates(bestProvider,
                    2000,
                    10,
                    locationListener);
        }
    }

    /**
     * true shows the overlay and progress bar, false hides both; the message text is set in either
     * case.
     */
    private void setLoading(boolean loading, String text) {
        if (loading) {
            binding.overlayView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.overlayView.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
        }

        binding.messageText.setText(text);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language, defaulting to "en", wraps the base context before the superclass
        // attaches it, so resources resolve through the wrapped context.
        String localeCode = PrefsUtils.getStringOrDefault(newBase, PreferenceKeys.LANGUAGE, "en");
        Context newContext = LocaleContextWrapper.wrap(newBase, localeCode);
        super.attachBaseContext(newContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only inflates the layout and finds the map fragment; all location work waits for
        // onResume.
        super.onCreate(savedInstanceState);

        binding = LoadingBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Kept for the toasts and session lookup inside anonymous callbacks, where this is not the
        // activity.
        activity = this;

        // Obtain the SupportMapFragment
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 99 is handled here; a grant reruns startLocationSetup, while an empty
        // or denied result shows failed_location_permission.
        switch (requestCode) {
            case 99:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationSetup();
                } else {
                    MessageHelper.showToast(activity, getString(R.string.failed_location_permission));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new ApiClient is built on every resume, before startLocationSetup, so addGym always
        // has one.
        apiService = new ApiClient(this);

        // The whole setup reruns each time the screen returns, repeating the address lookup, map
        // request and autocomplete configuration.
        startLocationSetup();
    }

    @Override
    protected void onPause() {
        super.onPause();

        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        // Removes the listener registered by startLocationUpdates; the proximity alert added by
        // addProximityAlert2 stays in place.
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Manipulates the map when it's available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;

        UiSettings uiSettings = googleMap.getUiSettings();

        uiSettings.b(true);
        uiSettings.a(true);

        // Without either location permission it asks LocationHelper again and returns before the
        // location layer or saved gym is shown; a resulting address calls getMapAsync again, which
        // re-enters this method.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                        this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            loadUserAddress();
            return;
        }

        map.e(true);

        // Showing our gym saved in preferences - user persisted gym
        GymCoordinates gymCoordinates = JsonUtils.fromJson2(PrefsUtils.getStringOrEmpty(this, "GymCoordinates"), GymCoordinates.class);
        if (gymCoordinates != null) {
            showGymLocation(new LatLng(gymCoordinates.getLatitude(), gymCoordinates.getLongitude()));
        }
    }
}
