package utils

import app.logging.Logger

/** Questionnaire analytics; events are logged only. */
object QuestionnaireEvents {
    fun onQuestionChanged() {
        Logger.log("questionnaire: question changed")
    }
}
