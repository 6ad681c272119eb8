/*
 * Pairs a list of user answers with a changeable guest ID string.
 */
package dalsavia.com.weltelix.services.webservices.Models

import dalsavia.com.weltelix.models.UserAnswer

data class SubmitAnswersRequest(
    val userAnswers: List<UserAnswer>,
    var guestID: String
)
