/*
 * Wraps one fragment as a function that returns that same fragment each time it is invoked.
 */
package app.workout2

import androidx.fragment.app.Fragment

internal class ActivityProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
