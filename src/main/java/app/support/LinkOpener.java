package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class LinkOpener {

    /** Opens the URL in the browser (or whichever app handles it). */
    public static void openLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void open(Context context, String url) {
        openLink(context, url);
    }
}
