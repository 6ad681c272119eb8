/*
 * Base for the question pages, giving each one the activity-scoped QuizViewModel that all pages
 * share and the index it was created with.
 */
package app.questions

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import android.os.Bundle
import app.viewmodel.QuizViewModel

abstract class QuestionFragment : Fragment() {

    protected val viewModel: QuizViewModel by activityViewModels()
    var questionIndex: Int = 0
        private set
    // The names some pages use for the same view model and index.
    protected val afViewModel get() = viewModel
    fun getCurrentQuestionPosition() = questionIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The index falls back to 0 when the fragment has no arguments or the key is missing.
        questionIndex = arguments?.getInt("question_index") ?: 0
    }

    companion object
}
