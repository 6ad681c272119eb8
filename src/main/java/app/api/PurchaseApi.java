/*
 * Handles purchase data through Retrofit: it reads the current subscription and the latest
 * purchase time, posts one or many purchase records, and updates a user's coins.
 */
package app.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import dalsavia.com.weltelix.models.yougymapi.AddPurchaseDataRequest;
import dalsavia.com.weltelix.models.yougymapi.GetCurrentSubscriptionResponse;
import dalsavia.com.weltelix.models.yougymapi.UpdateUserCoinsRequest;

public interface PurchaseApi {

    @GET("/api/purchase/GetCurrentSubscription/{userID}")
    Call<GetCurrentSubscriptionResponse> getCurrentSubscription(@Path("userID") String userID);

    @POST("/api/purchase/AddPurchaseData")
    Call<Void> addPurchaseData(@Body AddPurchaseDataRequest request);

    /**
     * Sends the whole list as one body and reuses the single-purchase request model. With
     * Call<Void>, the response body is ignored.
     */
    @POST("/api/purchase/AddPurchaseHistoryData")
    Call<Void> addPurchaseHistoryData(@Body List<AddPurchaseDataRequest> purchases);

    @GET("/api/purchase/GetLatestPurchaseTime/{userID}")
    Call<Integer> getLatestPurchaseTime(@Path("userID") String userID);

    @POST("/api/purchase/UpdateUserCoins")
    Call<Integer> updateUserCoins(@Body UpdateUserCoinsRequest request);
}
