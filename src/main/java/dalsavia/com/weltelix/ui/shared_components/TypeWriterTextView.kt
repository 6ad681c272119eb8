/*
 * Reveals text in this view one character at a time with a single Runnable reposted on the
 * main-thread Handler. startTyping resets the shared index and text, then schedules the step,
 * which grows the shown prefix each tick until all text is visible.
 */
package dalsavia.com.weltelix.ui.shared_components

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Simple typewriter-style TextView. Call [startTyping] to reveal the text one char at a time.
 */
class TypeWriterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var fullText: CharSequence = ""
    private var charDelay: Long = 1L
    private var charIndex = 0

    private val typeStep: Runnable = object : Runnable {
        override fun run() {
            // For "abc" the ticks show "", "a", "ab", "abc"; then charIndex is 4, the check fails
            // and posting stops.
            text = fullText.subSequence(0, charIndex++)
            if (charIndex <= fullText.length) {
                handler.postDelayed(this, charDelay)
            }
        }
    }

    fun startTyping(text: CharSequence, delayMs: Long = 10L) {
        fullText = text
        charIndex = 0
        charDelay = delayMs
        this.text = ""
        // Cancels a pending step from an earlier call, so two chains never advance the shared
        // index at once.
        handler.removeCallbacks(typeStep)
        handler.postDelayed(typeStep, charDelay)
    }
}
