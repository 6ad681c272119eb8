/*
 * Carries only the ID of the user whose profile picture is to be deleted.
 */
package dalsavia.com.weltelix.models

data class DeleteProfilePictureRequest(
    val userID: String
)
