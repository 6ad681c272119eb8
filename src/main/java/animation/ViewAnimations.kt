package animation

import android.view.View
import android.view.animation.OvershootInterpolator

/** Small view animations of the question pages. */
object ViewAnimations {
    /** Shows a hidden view by popping it in from a third of its size. */
    fun reveal(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.scaleX = 0.3f
        view.scaleY = 0.3f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200L)
            .setInterpolator(OvershootInterpolator()).start()
    }
}
