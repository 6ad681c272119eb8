/*
 * Loads one user by id from the web API, reading the API key from config on every call.
 */
package app.repository

import app.network.ApiClient2

import app.api.UserApi2

import app.support.ConfigReader

import android.content.Context

import dalsavia.com.weltelix.models.User

class UserRepository(private val context: Context) {
    suspend fun getUser(userId: String): Result<User> {
        val apiKey = ConfigReader.readConfigProperty(context, "WELTELIX_API_KEY")!!
        // An empty string is passed as the second builder argument, and a null reply becomes a
        // failure rather than a success.
        val apiService = ApiClient2.createRetrofit(apiKey, "").create(UserApi2::class.java);


        return try {
            val user = apiService.getUser(userId)

            if (user != null) {
                Result.success(user)
            } else {
                Result.failure(Exception("No user exist with id"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
