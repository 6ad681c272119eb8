/*
 * Runs a bottom sheet that offers a rewarded ad, a way back to the home tab, or closing. The host
 * activity is captured in onAttach when it implements ExerciseCallbacks. Tapping the footer shows
 * the ad and reports back through the listener given to the constructor. Each time the sheet
 * resumes, it fetches remote config to fill in or clear the title. The binding lives from
 * onCreateView to onDestroyView, so late callbacks must tolerate it being null.
 */
package app.premium

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.ExerciseCallbacks
import app.listeners.OnTaskCompleteListener
import app.repository.AppState
import app.support.ActivityNavigator
import app.support.AdPresenter
import app.support.AdsManager
import app.support.DurationFormatter
import app.ui.binding.PanelBinding
import app.logging.Logger
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dalsavia.com.weltelix.R

class FreemiumSheetFragment(private val listener: OnTaskCompleteListener) : BottomSheetDialogFragment() {
    private var host: ExerciseCallbacks? = null
    private var binding: PanelBinding? = null

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ExerciseCallbacks) {
            host = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PanelBinding.inflate(inflater, container, false)
        // The activity is read once, when the view is created, and the click handlers later pass
        // this value to the ad call.
        val ctx = activity
        binding!!.footerLayout.setOnClickListener { v: View ->
            try {
                // When the state is not flagged, the ad waits for the host's whenReady callback;
                // otherwise it is shown immediately. Either way the sheet closes only after the ad
                // call.
                if (!AppState.getInstance().isFlagged) {
                    // If no ExerciseCallbacks host was attached, this assertion throws, and the
                    // catch below handles it as an ad failure.
                    host!!.whenReady { consentTask: Task<*>? ->
                        AdsManager.showRewardedAd(
                            ctx,
                            listener
                        )
                        dismiss()
                    }
                } else {
                    AdsManager.showRewardedAd(ctx, listener)
                    dismiss()
                }
            } catch (e: Exception) {
                Logger.error("MobAds error:$e")
                // On failure the listener still completes, with null, so the caller is not left
                // waiting.
                AdPresenter.handleAdFailure(requireActivity()) {
                    listener.onComplete(null)
                }
                dismiss()
            }
        }
        binding!!.bodyLayout.setOnClickListener { v: View? ->
            ActivityNavigator.openHomeTab(activity)
            dismiss()
        }
        binding!!.headerLayout.setOnClickListener { v: View? -> dismiss() }
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Config results that arrive after this point find a null binding, and the safe calls
        // below skip them.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        fetchFreemiumConfig()
    }

    private fun fetchFreemiumConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The completion listener is scoped to the activity, so the Tasks API drops it once that
        // activity stops.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(requireActivity()) { task: Task<Boolean?>? ->
                if (task!!.isSuccessful) {
                    val freemiumEnable = remoteConfig.getBoolean("enable_freemium")
                    val freemiumLengthDays = remoteConfig.getLong("freemium_length_days")
                    if (freemiumEnable) {
                        val formattedLengthDays =
                            DurationFormatter.INSTANCE.formatDuration(freemiumLengthDays)
                        // The {FREE_PERIOD} token in the string resource is replaced with the
                        // formatted day count. If the fetch fails, the title is left unchanged.
                        binding?.titleText?.text = getString(R.string.freemium_alert_title)
                            .replace("{FREE_PERIOD}", formattedLengthDays)
                    } else {
                        binding?.titleText?.text = ""
                    }
                }
            }
    }
}
