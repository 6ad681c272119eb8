package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.Logger
import dalsavia.com.weltelix.models.UserAnswer

class QuizViewModel : ViewModel() {
    /**
     * This is kept equal to the size of questions by hand, not derived from it.
     */
    val questionCount = 10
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

    val allAnswers: List<UserAnswer>
        // Order follows when each index was first saved, not question order. The list can also be
        // shorter than the question count.
        get() = answers.value?.values?.toList() ?: emptyList()

    private val questions = listOf(
        "What is your gender?",
        "What are your goals?",
        "What is your fitness level?",
        "How many days a week can you train?",
        "Choose your workout duration",
        "Choose your focus area",
        "How old are you?",
        "What is your height?",
        "What is your weight?",
        "Where do you prefer to train?"
    )

    /**
     * These fixed indices follow the order of questions, so reordering that list means changing
     * every getter here.
     */
    val trainingLocation: String? get() = answers.value?.get(9)?.value  // Index 9 for the 10th question

    val weight: String? get() = answers.value?.get(8)?.value  // Index 8 for the 9th question

    val height: String? get() = answers.value?.get(7)?.value  // Index 7 for the 8th question

    val age: String? get() = answers.value?.get(6)?.value  // Index 6 for the 7th question

    val focusArea: String? get() = answers.value?.get(5)?.value  // Index 5 for the 6th question

    val workoutDuration: String? get() = answers.value?.get(4)?.value  // Index 4 for the 5th question

    val trainingDays: String? get() = answers.value?.get(3)?.value  // Index 3 for the 4th question

    val fitnessLevel: String? get() = answers.value?.get(2)?.value // Index 2 for the third question

    val goals: String? get() = answers.value?.get(1)?.value  // Index 1 for the second question

    val gender: String? get() = answers.value?.get(0)?.value  // Index 0 for the first question

    // The names the question pages read these answers under.
    fun selectedGender() = gender
    fun genderAnswer() = gender
    fun selectedFocusArea() = focusArea
    fun heightAnswer() = height
    fun weightAnswer() = weight
    fun getTrainLocation() = trainingLocation
}
