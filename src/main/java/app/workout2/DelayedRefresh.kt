/*
 * Suspends the caller for half a second only when built with shouldDelay true; otherwise it
 * returns immediately.
 */
package app.workout2

import kotlinx.coroutines.delay

internal class DelayedRefresh(private val shouldDelay: Boolean) {

    suspend operator fun invoke() {
        if (shouldDelay) {
            // Wait 500 ms before continuing
            delay(500)
        }
    }
}
