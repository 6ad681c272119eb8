/*
 * Builds the app's view models for ViewModelProvider. It picks a branch by checking, in the listed
 * order, whether the requested class can accept each known view model type. Each call creates new
 * repository and client objects from the stored context, so view models built by separate calls
 * share no repository instance.
 */
package app.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiClient
import app.repository.AuthRepository
import app.repository.OnboardingRepository
import app.repository.ProfileRepository2
import app.repository.UserRepository

@Suppress("UNCHECKED_CAST")
class AppViewModelFactory(
    private val appContext: Context,
    private val extras: Bundle? = null
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The first matching branch wins. A class that matches none of the four branches reaches
        // the else branch, which throws IllegalArgumentException, so each new view model needs its
        // own branch here.
        return when {
            modelClass.isAssignableFrom(AuthViewModel::class.java) -> {
                AuthViewModel(
                    authRepository = AuthRepository(appContext),
                    userRepository = UserRepository(appContext)
                ) as T
            }
            modelClass.isAssignableFrom(WorkoutPlanViewModel::class.java) -> {
                WorkoutPlanViewModel(appContext) as T
            }
            modelClass.isAssignableFrom(WorkoutPlanViewModel2::class.java) -> {
                WorkoutPlanViewModel2(
                    workoutPlanRepository = ProfileRepository2(
                        apiClient = ApiClient(appContext),
                    )
                ) as T
            }
            modelClass.isAssignableFrom(VideoViewModel::class.java) -> {
                VideoViewModel(
                    videoRepository = OnboardingRepository(appContext)
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
