/*
 * Runs sign-in and user requests on viewModelScope and reports each outcome to a callback passed
 * by the caller rather than through observable state. Every method launches one coroutine that
 * unwraps a Result returned by a repository. Google sign-in chains three steps: a Firebase
 * sign-in, building a registration payload from that account, and a server call that registers and
 * returns the user. Coroutines are cancelled with the view model, so a callback may never fire if
 * that happens first.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ErrorCallbacks
import app.callback.GoogleSignInCallback
import app.callback.UserCallback
import app.repository.AuthRepository
import app.repository.UserRepository
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import dalsavia.com.weltelix.models.User
import dalsavia.com.weltelix.services.webservices.Models.RegistrationRequest
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest

class AuthViewModel(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    // LiveData for Firebase user
    private val _firebaseUser = MutableLiveData<FirebaseUser>()

    // LiveData for the current user model
    private val _currentUser = MutableLiveData<User?>()

    /**
     * Fetch user details
     */
    fun fetchUser(userId: String, callback: UserCallback) {
        viewModelScope.launch {
            userRepository.getUser(userId).onSuccess { user ->
                callback.onSuccess(user)
            }.onFailure {
                // The repository's exception is dropped, so callers always receive this fixed
                // message on failure.
                callback.onFailure("An error occurred")
            }
        }
    }

    /**
     * Submit onboarding answers
     */
    fun submitAnswers(
        userId: String,
        request: SubmitAnswersRequest,
        callback: ErrorCallbacks
    ) {
        viewModelScope.launch {
            authRepository.submitAnswers(userId, request).onSuccess {
                callback.onSuccess()
            }.onFailure { e ->
                callback.onFailure(e.message.toString())
            }
        }
    }

    /**
     * Sign in with Google account
     */
    fun signInWithGoogle(account: GoogleSignInAccount, callback: GoogleSignInCallback) {
        viewModelScope.launch {
            // Only one of this lambda and the onSuccess lambda below runs for a given Result;
            // return@launch leaves the coroutine at once.
            authRepository.signInWithGoogle(account).onFailure {
                callback.onFailure("Sign-in failed: ${it.message}")
                return@launch
            }.onSuccess { firebaseUser ->
                if (firebaseUser == null) {
                    // A successful Result can still carry a null user, which is reported as a
                    // failure before any tagging or registration happens.
                    callback.onFailure("Sign-in failed: user is null")
                    return@launch
                }
                // Tag Crashlytics reports with the user ID
                FirebaseCrashlytics.getInstance().setCustomKey("User ID", firebaseUser.uid)

                // Assigning value requires the main thread, which viewModelScope's default
                // dispatcher provides.
                _firebaseUser.value = firebaseUser

                // The payload is filled from the Firebase account that just signed in, with a
                // fixed provider value.
                val registrationPayload = RegistrationRequest().apply {
                    userName = firebaseUser.displayName
                    email = firebaseUser.email
                    firebaseID = firebaseUser.uid
                    provider = "google"
                }

                // Register and fetch user from server
                authRepository.registerAndFetchUser(registrationPayload).onSuccess { (registrationResponse, userResponse) ->
                    _firebaseUser.value = firebaseUser
                    // Only the second element of the returned pair is used: the server user is
                    // stored and then handed to the caller.
                    _currentUser.value = userResponse
                    callback.onSuccess(userResponse)
                }.onFailure {
                    callback.onFailure(it.message.toString())
                }
            }
        }
    }
}
