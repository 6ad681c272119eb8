package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.Logger
import dalsavia.com.weltelix.models.UserAnswer

class QuizViewModel : ViewModel() {
    /**
     * This is kept equal to the size of questions by hand, not derived from it.
     */
    private val questionCount = 10
    /**
     * Keyed by question index. It starts empty, so every getter returns null until that answer is
     * saved.
     */
    private val answers = MutableLiveData<Map<Int, UserAnswer>>(emptyMap())

    fun saveAnswer(questionIndex: Int, questionType: Int, optionId: Int, optionValue: String) {
        // Copies the map and assigns a new one so observers receive a fresh value. Saving the same
        // index again replaces the earlier answer. This must run on the main thread because it
        // sets value.
        val currentAnswers = answers.value ?: emptyMap()
        val updatedAnswers = currentAnswers.toMutableMap()
        updatedAnswers[questionIndex] = UserAnswer(questionType, optionId, optionValue)
        answers.value = updatedAnswers

        Logger.log("quesCheck saving quesIndex: $questionIndex, type: $questionType, optionId: $optionId, value: $optionValue")
    }

    fun getAnswer(questionIndex: Int): String? {
        return answers.value?.get(questionIndex)?.value
    }

    fun getAllAnswers(): List<UserAnswer> {
        // Order follows when each index was first saved, not question order. The list can also be
        // shorter than the question count.
        return answers.value?.values?.toList() ?: emptyList()
    }

    private val questions = listOf(
        "What is your gender?",
        "What is your fitness level?",
        "How old are you?",
        "What is your weight?",
        "What is your height?",
        "What are your goals?",
        "Choose your workout duration",
        "How many days a week can you train?",
        "Choose your focus area",
        "Where do you prefer to train?"
    )

    /**
     * These fixed indices follow the order of questions, so reordering that list means changing
     * every getter here.
     */
    fun getTrainingLocation(): String? = answers.value?.get(9)?.value  // Index 9 for the 10th question

    fun getFocusArea(): String? = answers.value?.get(8)?.value  // Index 8 for the 9th question

    fun getTrainingDays(): String? = answers.value?.get(7)?.value  // Index 7 for the 8th question

    fun getWorkoutDuration(): String? = answers.value?.get(6)?.value  // Index 6 for the 7th question

    fun getGoals(): String? = answers.value?.get(5)?.value  // Index 5 for the 6th question

    fun getHeight(): String? = answers.value?.get(4)?.value  // Index 4 for the 5th question

    fun getWeight(): String? = answers.value?.get(3)?.value  // Index 3 for the 4th question

    fun getAge(): String? = answers.value?.get(2)?.value  // Index 2 for the 3rd question

    fun getFitnessLevel(): String? = answers.value?.get(1)?.value // Index 1 for the second question

    fun getGender(): String? = answers.value?.get(0)?.value  // Index 0 for the first question

    fun getQuestionCount() = questionCount
}
