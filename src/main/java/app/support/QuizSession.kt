package app.support

import android.content.Context

/** The id of the last questionnaire submission, kept in the preferences. */
object QuizSession {
    fun saveSessionId(context: Context, sessionId: String) {
        PrefsUtils.putValue(context, "QUIZ_SESSION_ID", sessionId)
    }
}
