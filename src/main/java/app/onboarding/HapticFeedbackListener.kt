package app.onboarding

/** Haptic feedback for the question pages (QuestionnaireActivity). */
interface HapticFeedbackListener {
    fun vibrate(durationInSeconds: Long)

    fun onSelectionFeedback()

    fun cancelVibration()
}
