/*
 * Pairs one question with its answer, giving each both text and an integer ID.
 */
package dalsavia.com.weltelix.models.onboarding

data class QuestionAnswers(
    val questionID: Int,
    val question: String,
    val answer: String,
    val answerID: Int
)
