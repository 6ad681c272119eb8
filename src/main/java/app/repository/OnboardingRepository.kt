package app.repository

import android.content.Context
import app.api.ApiClient
import dalsavia.com.weltelix.models.yougymapi.Video

/** The videos offered while no rewarded ad can be shown. */
class OnboardingRepository(private val context: Context) {
    /** Blocks on the request; the caller picks the dispatcher. */
    fun getVideos(): Result<List<Video>> = try {
        val response = ApiClient(context).userApi.getVideos().execute()
        if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(Exception("Error fetching videos"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
