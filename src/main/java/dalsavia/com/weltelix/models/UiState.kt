/*
 * Models a screen's state as idle, loading, success with data, or an error message. Because T is
 * covariant, the Nothing-typed states fit any UiState<T>.
 */
package dalsavia.com.weltelix.models

sealed class UiState<out T> {
    object Idle : UiState<Nothing>()
    object Loading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
}
