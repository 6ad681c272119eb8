/*
 * Static helpers. addProximityAlert builds a broadcast PendingIntent aimed at
 * ProximityIntentReceiver. It adds the location alert only if fine or coarse location permission
 * is granted, and then registers one shared receiver for the same action string through
 * CountdownBroadcaster. getScreenDimension reads the pixel size of an Activity's default display.
 */
package dalsavia.com.weltelix.DB.Common;

import app.support.CountdownBroadcaster;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.receivers.ProximityIntentReceiver;

public class Utils {

    /**
     * This is created on the first permitted call and reused afterward, so repeated calls register
     * the same receiver object.
     */
    private static ProximityIntentReceiver proximityIntentReceiver ;

    public static void addProximityAlert( Context context , double lat , double lng ){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Intent intent = new Intent(context, ProximityIntentReceiver.class);
        intent.setAction(context.getString(R.string.BROADCAST_ACTION));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent
        // before making a new one, so the earlier alert's intent no longer fires.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ||
                ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The radius is 120 metres, and an expiration of -1 tells LocationManager the alert
            // never expires.
            locationManager.addProximityAlert(lat,lng,120,-1, pendingIntent);
            IntentFilter intentFilter = new IntentFilter(context.getString(R.string.BROADCAST_ACTION));
            if( proximityIntentReceiver==null ){
                proximityIntentReceiver=new ProximityIntentReceiver();
            }
            CountdownBroadcaster.INSTANCE.registerReceiver(context, proximityIntentReceiver,intentFilter);
        }
    }

    /**
     * Returns a two-element array, where index 0 is widthPixels and index 1 is heightPixels from
     * the default display's metrics.
     */
    public static int[]  getScreenDimension( Activity activity ){
        int[] dimensions = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        dimensions[0]=dm.widthPixels;
        dimensions[1] = dm.heightPixels;
        return dimensions;
    }

}
