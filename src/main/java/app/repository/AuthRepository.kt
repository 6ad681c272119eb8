/*
 * Wraps account calls to the app's web API and Firebase sign-in in Result values, so callers
 * branch on success instead of catching exceptions. register, getUser and submitAnswers each read
 * the API key from config and build a fresh service on every call. registerAndFetchUser runs
 * register, then passes the returned userID to getUser. signInWithGoogle exchanges a Google
 * account's ID token for a Firebase user through the shared FirebaseAuth instance.
 */
package app.repository

import app.network.ApiClient2

import app.api.AuthApi
import app.api.UserApi2

import app.support.ConfigReader

import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider

import kotlinx.coroutines.tasks.await

import app.logging.Logger

import dalsavia.com.weltelix.models.User
import dalsavia.com.weltelix.services.webservices.Models.RegistrationRequest
import dalsavia.com.weltelix.services.webservices.Models.RegistrationResponse
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest

class AuthRepository(private val context: Context) {
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()

    suspend fun register(request: RegistrationRequest): Result<RegistrationResponse> {
        // The config key must exist: this !! and the service setup run before the try, so a
        // missing key throws to the caller instead of becoming a failed Result.
        val apiKey = ConfigReader.readConfigProperty(context, "WELTELIX_API_KEY")!!
        val apiService = ApiClient2.createRetrofit(apiKey, "").create(AuthApi::class.java)

        return try {
            val response = apiService.register(request)

            // A reply that parses but has success false becomes a failure carrying the server's
            // error text.
            if (response.success) {
                Result.success(response)
            } else {
                Result.failure(Exception(response.error))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun registerAndFetchUser(request: RegistrationRequest): Result<Pair<RegistrationResponse, User>> {
        try {
            val registerResult = register(request)

            // A register failure is logged with the original exception as its cause, but the
            // caller only sees a generic message.
            if (registerResult.isFailure) {
                Logger.logException(Exception(registerResult.exceptionOrNull()))
                return Result.failure(Exception("An error occurred"))
            }
            val registrationResponse = registerResult.getOrNull()!!

            // The new account's userID drives the follow-up fetch, and a fetch failure is returned
            // unchanged because getUser has already wrapped it.
            val getUserById = getUser(registrationResponse.userID)

            if (getUserById.isSuccess) {
                // Registration and user fetch succeeded
                return Result.success(Pair(registrationResponse, getUserById.getOrNull()!!))
            } else {
                // Error fetching user
                return Result.failure(getUserById.exceptionOrNull()!!)
            }

        } catch (exception: Exception) {
            Logger.logException(exception)
            return Result.failure(Exception("An error occurred"))
        }
    }

    suspend fun signInWithGoogle(account: GoogleSignInAccount): Result<FirebaseUser> {
        return try {
            // Only the ID token is passed; the access-token argument is null.
            val credential = GoogleAuthProvider.getCredential(account.idToken, null)
             val task = auth.signInWithCredential(credential)
            // await suspends until the Firebase task finishes and rethrows its failure, which the
            // catch turns into a failed Result.
            val result = task.await()

            result.user?.let {
                Result.success(it)
            } ?: Result.failure(NullPointerException("Google user is null"))
            Result.success(result.user!!)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getUser(userID: String): Result<User> {
        val apiKey = ConfigReader.readConfigProperty(context, "WELTELIX_API_KEY")!!
        // Unlike register, the userID is passed as the second builder argument.
        val apiService = ApiClient2.createRetrofit(apiKey, userID).create(
            UserApi2::class.java);


        return try {
            val response = apiService.getUser(userID)

            Result.success(response)
        } catch (e: Exception) {
            Result.failure(Exception(e))
        }
    }

    suspend fun submitAnswers(
        userId: String,
        submitAnswersRequest: SubmitAnswersRequest
    ): Result<Boolean> {
        val apiKey = ConfigReader.readConfigProperty(context, "WELTELIX_API_KEY")!!
        val apiService = ApiClient2.createRetrofit(apiKey, userId).create(
            UserApi2::class.java);

        return try {
            val response = apiService.submitAnswers(submitAnswersRequest)

            if (response.success) {
                Result.success(true)
            } else {
                // A server-side rejection yields only a generic message, and no error detail from
                // the response is kept.
                Result.failure(Exception("An error occurred"))
            }

        } catch (e: Exception) {
            Result.failure(Exception(e))
        }

    }
}
