/*
 * Carries only a video's name as a single string.
 */
package dalsavia.com.weltelix.models.yougymapi

data class Video(
    val videoName: String
)
