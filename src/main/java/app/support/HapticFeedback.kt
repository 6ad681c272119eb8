package app.support

import android.content.Context
import android.os.Vibrator

/** Short vibrations on the app's vibrator; init runs once at application start. */
object HapticFeedback {
    private var vibrator: Vibrator? = null

    fun init(context: Context) {
        vibrator = context.getSystemService(Vibrator::class.java)
    }

    fun vibrate() {
        vibrator?.vibrate(50L)
    }

    fun selectionFeedback() {
        vibrator?.vibrate(10L)
    }
}
