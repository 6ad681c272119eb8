/*
 * Bundles a user's identity, gender, height, weight and question answers, all gathered during
 * onboarding.
 */
package dalsavia.com.weltelix.models.onboarding

data class OnboardingData(
    val userID: String,
    val userName: String,
    val email: String,
    val gender: String,
    val heightData: HeightData,
    val weightData: WeightData,
    val questionAnswers: List<QuestionAnswers>
)
