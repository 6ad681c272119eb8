/*
 * Handles address-selection results for a workout plan day fragment. Both callbacks clear its
 * navigating flag. A result also resets the fragment's FAB and launches a workout session with its
 * plan id, week, day, exercise count and session data.
 */
package app.workout2

import app.callbacks.AddressCallback as AddressSelectionListener
import dalsavia.com.weltelix.models.local.UserAddress

internal class AddressCallback(
    private val fragment: WorkoutPlanDayFragment
) : AddressSelectionListener {

    override fun onAddressResult(address: UserAddress) {
        // Drops results that arrive after the fragment has detached from its activity.
        if (fragment.activity == null) return
        fragment.setNavigating(false)
        fragment.getFabCallback().setupFab()

        val wn = fragment.getWeekNo2()
        val cd = fragment.getDayNo2()
        val sd = fragment.getSessionData()

        fragment.launchWorkoutSession(
            fragment.getWorkoutPlanId().toInt(),
            wn,
            cd,
            fragment.getTotalExercises(),
            sd
        )
    }

    override fun onLocationPending(wasPickup: Boolean) {
        fragment.setNavigating(false)
    }

}
