// Stand-in for the rating-prompt library's dialog builder (the library is not served). show() counts this launch
// and the days the app was used, and asks for stars once the launches, days of use, days since the first launch
// and days since the last ask reach the builder's numbers. A rating at the threshold or above opens the app's
// store page; a lower one opens a feedback mail. "Never" and a rating end the asking.
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import ratingconfig.MailSettings;
import ratingconfig.StarRating;

public class RatingDialogBuilder {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Activity activity;
    private int installDays;
    private int remindInterval;
    private int minimumUses;
    private int minimumLaunches;
    private int minimumStars = 1;
    private MailSettings mailSettings;

    public RatingDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public RatingDialogBuilder setInstallDays(int days) {
        installDays = days;
        return this;
    }

    public RatingDialogBuilder setRemindInterval(int days) {
        remindInterval = days;
        return this;
    }

    public RatingDialogBuilder setMinimumUses(int days) {
        minimumUses = days;
        return this;
    }

    public RatingDialogBuilder setMinimumLaunches(int launches) {
        minimumLaunches = launches;
        return this;
    }

    public RatingDialogBuilder setMinimumStars(StarRating rating) {
        minimumStars = rating.getStars();
        return this;
    }

    public RatingDialogBuilder setMailSettings(MailSettings settings) {
        mailSettings = settings;
        return this;
    }

    /** Counts this launch and shows the dialog when every condition holds. */
    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences("rating_dialog", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long today = now / DAY;
        long firstLaunch = prefs.getLong("first_launch", now);
        int launches = prefs.getInt("launches", 0) + 1;
        int uses = prefs.getInt("uses", 0) + (prefs.getLong("last_use_day", -1) == today ? 0 : 1);
        prefs.edit().putLong("first_launch", firstLaunch).putInt("launches", launches).putInt("uses", uses)
                .putLong("last_use_day", today).apply();
        long lastAsked = prefs.getLong("last_asked", -1);
        if (prefs.getBoolean("done", false) || launches < minimumLaunches || uses < minimumUses
                || now - firstLaunch < installDays * DAY || (lastAsked >= 0 && now - lastAsked < remindInterval * DAY)) {
            return;
        }
        prefs.edit().putLong("last_asked", now).apply();
        RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        new AlertDialog.Builder(activity)
                .setTitle("Enjoying the app?")
                .setMessage("How many stars would you give it?")
                .setView(stars)
                .setPositiveButton("Rate", (dialog, which) -> {
                    prefs.edit().putBoolean("done", true).apply();
                    rate(Math.round(stars.getRating()));
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("Never", (dialog, which) -> prefs.edit().putBoolean("done", true).apply())
                .show();
        // The dialog stretches its view to its width; the bar keeps its own size so the five stars show whole.
        stars.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void rate(int rating) {
        try {
            if (rating >= minimumStars || mailSettings == null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } else {
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailSettings.getAddress()))
                        .putExtra(Intent.EXTRA_SUBJECT, mailSettings.getSubject())
                        .putExtra(Intent.EXTRA_TEXT, mailSettings.getText()));
            }
        } catch (ActivityNotFoundException e) {
            if (mailSettings != null) {
                Toast.makeText(activity, mailSettings.getErrorToast(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
