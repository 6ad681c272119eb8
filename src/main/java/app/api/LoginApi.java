/*
 * Logs in, answering with a User, and registers, answering with a RegistrationResponse. Both calls
 * send their request model as the body.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.services.webservices.Models.LoginRequest;
import dalsavia.com.weltelix.services.webservices.Models.RegistrationRequest;
import dalsavia.com.weltelix.services.webservices.Models.RegistrationResponse;

public interface LoginApi {

    @POST("/api/login/login")
    Call<User> login(@Body LoginRequest request);

    @POST("/api/login/register")
    Call<RegistrationResponse> register(@Body RegistrationRequest request);

}
