package app.support;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import logging.Logger;

public abstract class MessageHelper {

    /**
     * Holds the last toast so a new message can cancel it.
     */
    private static Toast toast;

    public static void showToast(Context context, String str) {
        showToastMessage(context, str);
    }

    public static void showViewMessage(View view, String message) {
        showSnackbar(view, message);
    }

    public static void showSnackbar(View view, String message) {
        // A null view is ignored silently.
        if (view == null) return;

        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    private static void showToastMessage(Context context, String message) {
        // A null context is ignored silently, and any failure is only logged.
        if (context == null) return;

        try {
            // Cancels the previous toast first, so only the newest message is on screen.
            cancelToast();
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
