/*
 * Supplies the ten onboarding question pages in a fixed order, each built by a stored factory
 * lambda so no fragment exists until its page is requested.
 */
package app.questions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class OnboardingPagerAdapter(
    activity: FragmentActivity
) : Y1.a_2(activity) {

    /**
     * Each entry's position equals the question index passed to its factory, so reordering entries
     * also means changing those numbers.
     */
    private val items = mutableListOf<() -> Fragment>()

    init {
        items += { GenderQuestionFragment.newInstance(0) }
        items += { GoalsFragment.newInstance(1) }
        items += { OptionSliderFragment.create(2) }
        items += { TrainingDaysFragment.newInstance(3) }
        items += { WorkoutDurationFragment.newInstance(4) }
        items += { RadioQuestionFragment.newInstance(5) }
        items += { AgeWheelFragment.create(6) }
        items += { HeightFragment.newInstance(7) }
        items += { WeightFragment.newInstance(8) }
        items += { WorkoutLocationFragment.newInstance(9) }
    }

    override fun getItemCount() = items.size
    /**
     * Returns a new instance of the page at that position on every call.
     */
    override fun h(position: Int): Fragment = items[position]()
}
