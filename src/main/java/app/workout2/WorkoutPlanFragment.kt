package app.workout2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import callbacks.WorkoutHost
import app.support.FragmentUtils
import app.viewmodel.AppViewModelFactory
import app.viewmodel.WorkoutPlanViewModel
import app.repository.AppState
import enums.AppSection

class WorkoutPlanFragment : BaseFragment() {

    private lateinit var planViewModel: WorkoutPlanViewModel

    private lateinit var fabCallback: WorkoutHost

    private fun releaseFab() {
        fabCallback.setupFab()
    }

    private fun bindFabClick() {
        val appState = AppState.getInstance()
        // Re-bound on every resume, because onPause releases the FAB.
        appState.getFabPrimary().setOnClickListener { v: View -> showDayDetail(v) }
    }

    private fun showDayDetail(v: View) {
        val fragment = WorkoutPlanDayFragment()
        val nextBundle = Bundle()
        // Passes the current week and the next active day, not the chosen day; once every day is
        // done, the last day.
        nextBundle.putInt("weekNo", planViewModel.state.value.weekNo)
        nextBundle.putInt("dayNo", minOf(planViewModel.state.value.nextActiveDay, planViewModel.state.value.totalDays))
        fragment.arguments = nextBundle
        FragmentUtils.replaceFragment(activity, fragment, WorkoutPlanDayFragment::class.java.simpleName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement WorkoutHost; otherwise fabCallback stays unset and onPause
        // fails.
        if (context is WorkoutHost) {
            this.fabCallback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Forwards back presses to the activity. Disabling before re-dispatching lets back fall
        // through to the next handler; otherwise this callback would receive the press again.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }

        // Bound to the view lifecycle, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        return ComposeView(requireContext()).apply {
            setContent {
                // Initialize ViewModel using composition context
                planViewModel = AppViewModelFactory(context).create(
                    WorkoutPlanViewModel::class.java
                )

                ShowWeekPlan(requireActivity(), planViewModel)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        releaseFab()
    }

    override fun onResume() {
        super.onResume()
        // bind the FAB click
        bindFabClick()

        // Update current screen
        AppState.getInstance().setScreen(AppSection.WORKOUT_WEEK_PLAN)
    }

    companion object {
        fun newInstance(): WorkoutPlanFragment {
            return WorkoutPlanFragment()
        }
    }

}
