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
        items += GenderQuestionFragment.newInstance(0)
        items += GoalsFragment.newInstance(1)
        items += OptionSliderFragment.create(2)
        items += TrainingDaysFragment.newInstance(3)
        items += WorkoutDurationFragment.newInstance(4)
        items += RadioQuestionFragment.newInstance(5)
        items += AgeWheelFragment.create(6)
        items += HeightFragment.newInstance(7)
        items += WeightFragment.newInstance(8)
        items += WorkoutLocationFragment.newInstance(9)
    }

    override fun getItemCount() = items.size
    /**
     * Returns a new instance of the page built in init at the same position.
     */
    override fun h(position: Int): Fragment = when (position) {
        0 -> GenderQuestionFragment.newInstance(0)
        1 -> GoalsFragment.newInstance(1)
        2 -> OptionSliderFragment.create(2)
        3 -> TrainingDaysFragment.newInstance(3)
        4 -> WorkoutDurationFragment.newInstance(4)
        5 -> RadioQuestionFragment.newInstance(5)
        6 -> AgeWheelFragment.create(6)
        7 -> HeightFragment.newInstance(7)
        8 -> WeightFragment.newInstance(8)
        9 -> WorkoutLocationFragment.newInstance(9)
        else -> items[position]
    }
}
