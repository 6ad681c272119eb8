/*
 * Pairs a user ID with the picture content, which is held as a string.
 */
package dalsavia.com.weltelix.models

data class UploadProfilePictureRequest(
    val userID: String,
    val content: String,
)
