/*
 * Shows the onboarding screen's two choices: skipping goes to login, and starting launches the
 * questionnaire as a new activity. The view binding is created in onCreateView, and the click
 * handlers read it right away, so they must run after inflation.
 */
package app.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.support.ActivityNavigator
import app.ui.binding.OnboardingBinding
import dalsavia.com.weltelix.ui.onboarding.OnboardingActivity
import dalsavia.com.weltelix.ui.onboarding.questions.QuestionnaireActivity

class OnboardingFragment : Fragment() {
    private var binding: OnboardingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = OnboardingBinding.inflate(inflater, container, false)
        bindClickListeners()
        // The binding was assigned two lines above, so the non-null assertion holds here.
        return binding!!.getRoot()
    }

    private fun bindClickListeners() {
        binding!!.skipButton.setOnClickListener(View.OnClickListener { v: View? -> onSkipClicked() })
        binding!!.startButton.setOnClickListener(View.OnClickListener { v: View? -> onStartQuestionnaireClicked() })
    }

    private fun onSkipClicked() {
        ActivityNavigator.openLoginScreen(activity)
    }

    private fun onStartQuestionnaireClicked() {
        // A null activity, as when the fragment is detached, skips the launch; a host of any other
        // type makes this cast throw.
        val onboardingActivity = activity as OnboardingActivity?
        if (onboardingActivity != null) {
            val questionnaireIntent = Intent(onboardingActivity, QuestionnaireActivity::class.java)
            onboardingActivity.startActivity(questionnaireIntent)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): OnboardingFragment {
            return OnboardingFragment()
        }
    }
}
