/*
 * Declares the registration call as a Retrofit suspend function.
 */
package app.api

import dalsavia.com.weltelix.services.webservices.Models.RegistrationRequest
import dalsavia.com.weltelix.services.webservices.Models.RegistrationResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** LoginApi.register as a suspend call. */
interface AuthApi {
    /**
     * The leading slash resolves against the base URL's host and drops any path the base URL has.
     */
    @POST("/api/login/register")
    suspend fun register(@Body request: RegistrationRequest): RegistrationResponse
}
