package app.questions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Hosts the ten onboarding questions as pages; the page order is the order items are added in
 * init.
 */
class OnboardingPagerAdapter(
    activity: FragmentActivity
) : Y1.a_2(activity) {

    private val items = mutableListOf<Fragment>()

    init {
        // Each create index equals the page position; keep the two in step when reordering.
        items += GenderQuestionFragment.create(0)
        items += GoalsFragment.create(1)
        items += OptionSliderFragment.create(2)
        items += TrainingDaysFragment.create(3)
        items += WorkoutDurationFragment.create(4)
        items += RadioQuestionFragment.create(5)
        items += AgeWheelFragment.create(6)
        items += HeightFragment.create(7)
        items += WeightFragment.create(8)
        items += WorkoutLocationFragment.create(9)
    }

    override fun getItemCount() = items.size
    /**
     * Returns the instance built in init, so each position always gets the same Fragment object.
     */
    override fun h(position: Int): Fragment = items[position]
}
