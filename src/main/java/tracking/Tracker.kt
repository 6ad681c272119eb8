package tracking

import app.logging.Logger

/** Screen-view analytics; views are logged only. */
object Tracker {
    fun track() {
        Logger.log("tracker: paywall viewed")
    }
}
