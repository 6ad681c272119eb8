/*
 * Runs four profile operations (fetch, picture upload, picture delete and user report) through the
 * repository, one coroutine per call in viewModelScope. The repository call runs on
 * Dispatchers.IO, while the state writes stay on the main dispatcher. Each operation has its own
 * state holder, and it goes through Loading and then Success or Error. Screens observe the
 * read-only LiveData getters, and separate operations never overwrite each other's state.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.ProfileRepository
import dalsavia.com.weltelix.models.DeleteProfilePictureRequest
import dalsavia.com.weltelix.models.ProfileImage
import dalsavia.com.weltelix.models.ProfileResponse
import dalsavia.com.weltelix.models.UiState
import dalsavia.com.weltelix.models.UploadProfilePictureRequest
import dalsavia.com.weltelix.models.UploadProfilePictureResponse

class UserViewModel(private val repository: ProfileRepository) : ViewModel() {

    /**
     * Each MutableLiveData stays private and is exposed only as LiveData, so only this class can
     * post states.
     */
    private val userState = MutableLiveData<UiState<ProfileResponse>>()
    private val uploadState = MutableLiveData<UiState<UploadProfilePictureResponse>>()
    private val deleteState = MutableLiveData<UiState<ProfileImage>>()

    fun deleteProfilePicture(request: DeleteProfilePictureRequest) {

        viewModelScope.launch {
            // Loading is set before the IO switch, so observers see progress before the network
            // result arrives; if the method is called twice, whichever call finishes last sets the
            // final state.
            deleteState.value = UiState.Loading
            val response = withContext(Dispatchers.IO) { repository.deleteProfilePicture(request) }
            deleteState.value =
                if (response.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was already checked.
                    UiState.Success(response.getOrThrow())
                } else {
                    // An exception with a null message falls back to the fixed text.
                    UiState.Error(response.exceptionOrNull()?.message ?: "Unknown error")
                }
        }
    }

    val deleteStateLiveData: LiveData<UiState<ProfileImage>> get() = deleteState

    fun fetchUser(userId: String) {
        viewModelScope.launch {
            userState.value = UiState.Loading

            val result = withContext(Dispatchers.IO) { repository.getProfile(userId = userId) }

            userState.value =
                if (result.isSuccess) {
                    UiState.Success(result.getOrThrow())
                } else {
                    // The fallback names the user, so a failure for userId "42" reads "Unknown
                    // error found for userid 42".
                    UiState.Error(result.exceptionOrNull()?.message ?: "Unknown error found for userid $userId")
                }
        }
    }

    val userStateLiveData: LiveData<UiState<ProfileResponse>> get() = userState

    /**
     * Carries Unit because a report only needs success or failure, not data.
     */
    private val reportState = MutableLiveData<UiState<Unit>>()

    val reportStateLiveData: LiveData<UiState<Unit>> get() = reportState

    fun uploadProfilePicture(request: UploadProfilePictureRequest) {
        viewModelScope.launch {
            uploadState.value = UiState.Loading

            val result = withContext(Dispatchers.IO) { repository.uploadProfilePicture(request) }

            uploadState.value =
                if (result.isSuccess) {
                    UiState.Success(result.getOrThrow())
                } else {
                    UiState.Error(result.exceptionOrNull()?.message ?: "Unknown error")
                }
        }
    }

    val uploadStateLiveData: LiveData<UiState<UploadProfilePictureResponse>> get() = uploadState

    fun reportUser(reporterId: String, reportedUserId: String, reportReason: String) {
        viewModelScope.launch {
            reportState.value = UiState.Loading

            val response = withContext(Dispatchers.IO) {
                repository.reportUser(reporterId, reportedUserId, reportReason)
            }

            reportState.value =
                if (response.isSuccess) {
                    // Any value in the repository result is discarded; only the success counts.
                    UiState.Success(Unit) // Success, report was submitted
                } else {
                    UiState.Error(response.exceptionOrNull()?.message ?: "Unknown error")
                }
        }
    }

}
