/*
 * Wraps any payload with a success flag, which Java sees as isSuccess(), and an optional message.
 */
package dalsavia.com.weltelix.models.yougymapi

data class ApiResponse<T> (
    @get:JvmName("isSuccess") val success: Boolean,
    val data: T,
    val message: String?,
)
