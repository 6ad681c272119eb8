/*
 * Loads videos from the repository and exposes progress as UiState LiveData: Loading first, then
 * Success with the fetched value or Error with a message.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.OnboardingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dalsavia.com.weltelix.models.UiState

class VideoViewModel(private val videoRepository: OnboardingRepository) : ViewModel() {
    private val _videos =
        MutableLiveData<UiState<Any>>()
    val videos: LiveData<UiState<Any>> get() = _videos

    fun loadVideos() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required here because this block runs on the IO dispatcher, where
            // setting value directly is not allowed off the main thread.
            _videos.postValue(UiState.Loading)

            val result = videoRepository.getVideos()
            withContext(Dispatchers.Main) {
                _videos.value = if (result.isSuccess) {
                    UiState.Success(result.getOrThrow())
                } else {
                    // Exception messages get a prefix, and a failure with no message falls back to
                    // fixed text.
                    UiState.Error(
                        result.exceptionOrNull()?.message?.let { "MobAds:: $it" } ?: "MobAbs:: Couldn't get videos"
                    )
                }
            }

        }
    }
}
