package app.onboarding

/** The questionnaire screen as its question pages drive it (QuestionnaireActivity). */
interface OnboardingHost {
    fun setHeader(question: String, desc: String)

    fun setCurrentQuestion(questionIndex: Int)

    fun setContinueEnabled(enabled: Boolean)

    fun showContinueButton(isTrue: Boolean, afterDelay: Long)

    fun onNextClicked()

    fun setGenderResource(genderResource: Int)

    fun setBackEnabled(enabled: Boolean)
}
