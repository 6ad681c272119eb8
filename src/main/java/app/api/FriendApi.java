/*
 * Sends friend requests and friendship changes as Retrofit POST calls. Each call sends its model
 * as the request body through the configured converter and answers with a Boolean.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import dalsavia.com.weltelix.services.webservices.Models.AcceptFriend;
import dalsavia.com.weltelix.services.webservices.Models.AddFriendRequest;
import dalsavia.com.weltelix.services.webservices.Models.DeleteFriend;
import dalsavia.com.weltelix.services.webservices.Models.DeleteFriendRequest;

public interface FriendApi {

    /**
     * Removes a pending request, which is separate from deleteFriend below, which takes a
     * DeleteFriend model.
     */
    @POST("/api/friend/DeleteFriendRequest")
    Call<Boolean> deleteFriendRequest(@Body DeleteFriendRequest request);

    @POST("/api/friend/AddFriendRequest")
    Call<Boolean> addFriendRequest(@Body AddFriendRequest request);

    @POST("/api/friend/AcceptFriend")
    Call<Boolean> acceptFriend(@Body AcceptFriend request);

    @POST("/api/friend/DeleteFriend")
    Call<Boolean> deleteFriend(@Body DeleteFriend request);

}
