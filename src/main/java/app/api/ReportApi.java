/*
 * Reports a user by posting a ReportUserRequest body, and the Void response body is discarded.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import dalsavia.com.weltelix.services.webservices.Models.Report.ReportUserRequest;

public interface ReportApi {

    @POST("/api/report/AddReportedUser")
    Call<Void> reportUser(@Body ReportUserRequest request);

}
