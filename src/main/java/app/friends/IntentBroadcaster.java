/*
 * Builds action Intents and broadcasts them. sendAction uses Context.sendBroadcast, while sendData
 * and sendCountdown use LocalBroadcastManager, so they reach only receivers registered with it
 * inside this process.
 */
package app.friends;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

//Sends broadcast intents, system wide or app local
public abstract class IntentBroadcaster
{
    public static void sendAction( Context context, String action )
    {
        Intent intent = new Intent();
        intent.setAction( action );
        context.sendBroadcast(intent);
    }

    public static void sendData( Context context, String action, String data )
    {
        Intent intent = new Intent();
        intent.setAction( action );
        // Receivers read the payload as a String under the extra key "data".
        intent.putExtra( "data", data );
        LocalBroadcastManager.getInstance( context ).sendBroadcast(intent);
    }

    public static void sendCountdown(
            Context context, String action, long days, long hours, long minutes, long seconds )
    {
        Intent intent = new Intent();
        intent.setAction( action );
        // Each unit is stored as a separate long extra, so receivers must read them with
        // getLongExtra.
        intent.putExtra( "days", days );
        intent.putExtra( "hours", hours );
        intent.putExtra( "minutes", minutes );
        intent.putExtra( "seconds", seconds );
        LocalBroadcastManager.getInstance( context ).sendBroadcast( intent );
    }
}
