package app.support

import android.app.Activity
import android.app.AlertDialog
import dalsavia.com.weltelix.R

/**
 * The app's own stand-in when no rewarded ad can be shown: a short notice, and the caller goes on
 * as if the ad had been watched once it is closed.
 */
object AdPresenter {
    fun showFallbackAd(activity: Activity, onDone: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.ad_fallback_message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDone() }
            .show()
    }

    fun handleAdFailure(activity: Activity, onDone: () -> Unit) = showFallbackAd(activity, onDone)
}
