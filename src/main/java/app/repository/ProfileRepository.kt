/*
 * Fetches, uploads, deletes and reports user-profile data through the shared ApiClient, turning
 * each synchronous execute() call into a Result. Responses that are not successful get a fixed
 * message, and thrown exceptions are returned as the failure.
 */
package app.repository

import app.api.ApiClient

import dalsavia.com.weltelix.models.DeleteProfilePictureRequest
import dalsavia.com.weltelix.models.UploadProfilePictureRequest
import dalsavia.com.weltelix.models.yougymapi.UserProfile
import dalsavia.com.weltelix.services.webservices.Models.Report.ReportUserRequest

class ProfileRepository(
    private val apiService: ApiClient
) {
    suspend fun getProfile(userId: String): Result<UserProfile> = try {
        val response = apiService.profileApi.getUserProfile(userId)
            .execute()
        if (response.isSuccessful) {
            // A successful response with no body throws here, and the catch below turns that into
            // a failure.
            Result.success(response.body()!!)
        } else {
            Result.failure(Throwable("Error fetching profile"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun uploadProfilePicture(request: UploadProfilePictureRequest): Result<String> = try {
        val response = apiService.profileApi.uploadProfilePicture(request).execute()
        if (response.isSuccessful) {
            // An empty body gives a success holding an empty string, not a failure.
            val responseBodyString = response.body()?.string() ?: ""
            Result.success(responseBodyString)
        } else {
            Result.failure(Throwable("Error uploading profile picture"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun deleteProfilePicture(request: DeleteProfilePictureRequest): Result<Boolean> = try {
        val response = apiService.profileApi.deleteProfilePicture(request).execute()
        if (response.isSuccessful) {
            // The Boolean body is returned as sent, and a missing body ends in the catch as a
            // failure.
            Result.success(response.body()!!)
        } else {
            Result.failure(Throwable("Error deleting profile picture"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun reportUser(reporterId: String, reportedUserId: String, reason: String): Result<Unit> = try {
        val response = apiService.reportApi.reportUser(ReportUserRequest(reporterId, reportedUserId, reason)).execute()
        // Only the status matters here; the response body is ignored.
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(Throwable("Error reporting user"))
    } catch (e: Exception) {
        Result.failure(e)
    }
}
