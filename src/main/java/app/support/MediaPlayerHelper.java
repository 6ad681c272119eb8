/*
 * Plays a short sound resource once, unless sound is turned off in the app state.
 */
package app.support;

import android.content.Context;
import android.media.MediaPlayer;

import app.repository.AppState;

import app.logging.Logger;

public abstract class MediaPlayerHelper {


    public static void playSound(Context context, int resId) {
        if (!AppState.getInstance().isSoundEnabled()) {
            return;
        }
        // Each call creates its own player; create returns null when the resource cannot be opened
        // or prepared.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);

        if (mediaPlayer == null) {
            Logger.log("MediaPlayer Could not create MediaPlayer. Check file.");
            return;
        }

        // Returning true marks the error as handled, so the completion listener is not called and
        // the player is released only here.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Logger.log("MediaPlayer Error occurred: what=" + what + " extra=" + extra);
            mp.release();
            return true;
        });

        mediaPlayer.start();

        // Releasing on completion frees the player after one play-through.
        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
        });

    }
}
