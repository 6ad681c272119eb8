package app.support

import java.util.UUID

/** A new id for one questionnaire submission. */
object SessionIdProvider {
    fun newSessionId(): String = UUID.randomUUID().toString()
}
