/*
 * Small view animations: arrow images turn half a circle in either direction, and views slide out
 * of or into place from their own bottom edge while fading. Slide-out ends with the view gone and
 * its alpha and offset reset; slide-in starts the view at zero alpha and waits for layout when the
 * view has no height yet.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public abstract class AnimationHelper {

    public static void rotateArrowDown(ImageView view, int duration) {
        // Pivots at the view's centre (0.5 of its own width and height); rotateArrowUp runs the
        // reverse turn from 180 to 0, so calling the two in turn toggles the arrow.
        var animation = new RotateAnimation(
                0,
                180,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        animation.setInterpolator(new DecelerateInterpolator());
        animation.setRepeatCount(0);
        animation.setDuration(duration);
        // Keeps the final angle on screen after the animation ends; only the drawing is rotated,
        // not the view's rotation property.
        animation.setFillAfter(true);

        view.startAnimation(animation);
    }

    public static void rotateArrowUp(ImageView view, int duration) {
        var animation = new RotateAnimation(
                180,
                0,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        animation.setInterpolator(new DecelerateInterpolator());
        animation.setRepeatCount(0);
        animation.setDuration(duration);
        animation.setFillAfter(true);

        view.startAnimation(animation);
    }

    public static void slideOutToBottom(View view) {
        view.animate()
                .translationY(view.getHeight())
                .alpha(0.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Resetting alpha and translation after hiding leaves the view at its
                        // resting values, so the next slide-in starts from known values.
                        view.setVisibility(View.GONE);
                        view.setAlpha(1.0f);
                        view.setTranslationY(0f);
                    }
                });
    }

    // Waits for layout when the view has no height yet.
    public static void slideInWhenLaidOut(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        // A view not yet laid out reports height 0, which would make the slide distance zero;
        // posting runs the slide after the pending layout pass.
        if (view.getHeight() > 0) {
            slideInFromBottom(view);
        } else {
            view.post(() -> slideInView(view));
        }
    }

    static void slideInView(View view) {
        slideInFromBottom(view);
    }

    private static void slideInFromBottom(View view) {
        view.setTranslationY(view.getHeight());
        view.animate()
                .translationY(0f)
                .alpha(1.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                        view.setAlpha(1.0f);
                    }
                });
    }
}
