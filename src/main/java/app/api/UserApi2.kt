/*
 * Declares the user lookup and answer submission as Retrofit suspend functions.
 */
package app.api

import dalsavia.com.weltelix.models.User
import dalsavia.com.weltelix.models.yougymapi.ApiResponse
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** UserApi's user lookup and answer submission as suspend calls. */
interface UserApi2 {
    /**
     * The user ID is put into the path, with its characters URL-encoded.
     */
    @GET("/api/user/GetUserByID/{userID}")
    suspend fun getUser(@Path("userID") userID: String): User

    /**
     * The request is serialized as the JSON body.
     */
    @POST("/api/user/submitAnswers")
    suspend fun submitAnswers(@Body request: SubmitAnswersRequest): ApiResponse<Void>
}
