/*
 * Requests a workout plan for submitted answers and publishes its progress through planState as
 * Loading, then Success or Error.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ProfileRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dalsavia.com.weltelix.models.UiState
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest

class WorkoutPlanViewModel2(private val workoutPlanRepository: ProfileRepository2) : ViewModel() {

    private val _planState = MutableLiveData<UiState<Any>>()
    val planState: LiveData<UiState<Any>> get() = _planState

    private val requestState = MutableLiveData<UiState<Any>>()


    fun generatePlan(request: SubmitAnswersRequest) {

        // viewModelScope runs on the main dispatcher, so planState.value can be set directly
        // before and after the repository call.
        viewModelScope.launch {
            _planState.value = UiState.Loading
            // Only the repository call moves to the IO dispatcher, and its result comes back to
            // the main thread.
            val result = withContext(Dispatchers.IO) {
                workoutPlanRepository.generatePlan(request)
            }
            _planState.value = if (result.isSuccess) {
                UiState.Success(result.getOrThrow())
            } else {
                // A failure with no message falls back to a fixed error text.
                UiState.Error(
                    result.exceptionOrNull()?.message
                        ?: "An error occurred during workout plan generation"
                )
            }
        }
    }
}
