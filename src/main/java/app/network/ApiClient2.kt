package app.network

import android.app.ActivityThread
import app.api.ApiClient
import app.support.ConfigReader
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Retrofit for the suspend APIs (AuthApi, UserApi2): ApiClient's base URL and Gson, with the API
 * key and the user id sent as headers on every request. Its callers pass no Context, so the
 * setting is read through the running application.
 */
object ApiClient2 {
    @JvmStatic
    fun createRetrofit(apiKey: String, userId: String): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("X-Api-Key", apiKey)
                        .header("UserID", userId)
                        .build()
                )
            }
            .build()
        val baseUrl = ConfigReader.readConfigProperty(ActivityThread.currentApplication(), "API_BASE_URL")
        return ApiClient.createRetrofit(baseUrl, client)
    }
}
