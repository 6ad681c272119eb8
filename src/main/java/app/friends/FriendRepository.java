/*
 * Coordinates friend operations between the FriendDatabase singleton and the remote friend
 * service. Read methods hand the caller's listener straight to a database watch. Write methods
 * wrap the caller's OnCompleteListener in an inner listener that, once the database Task succeeds,
 * enqueues the matching Retrofit call on apiService.friendService and only then passes the
 * original Task on. Each inner listener pairs with an inner Callback that routes both the HTTP
 * response and the HTTP failure back through dispatchListener, so the caller sees the database
 * outcome, not the server's.
 */
package app.friends;

import app.domain.FriendDatabase;
import app.friends.callbacks.FriendEventListener;
import app.friends.callbacks.FriendListCallback;
import app.api.ApiClient;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.services.webservices.Models.AcceptFriend;
import dalsavia.com.weltelix.services.webservices.Models.AddFriendRequest;
import dalsavia.com.weltelix.services.webservices.Models.DeleteFriend;
import dalsavia.com.weltelix.services.webservices.Models.DeleteFriendRequest;

public class FriendRepository
{
	private final ApiClient apiService;
	/**
	 * Taken from FriendDatabase.getInstance() when the repository is created, and every public
	 * method goes through it.
	 */
	private FriendDatabase friendsController = FriendDatabase.getInstance();

	public FriendRepository( ApiClient apiService )
	{
		this.apiService = apiService;
	}

	/// Friend Service Actions
	public void acceptFriend( String userId, String friendId, final OnCompleteListener _listener )
	{
		// The caller's listener fires only after the database Task succeeds and the server's
		// accept call returns or fails. If the Task fails, nothing is reported.
		friendsController.addFriend( userId, friendId, new AcceptFriendListener(this, userId, friendId, _listener ) );
	}

	public void fetchProfile( String userId, FriendEventListener _listener )
	{
		friendsController.watchFriendsChildren( userId, _listener );
	}

	public void addFriend( String userId, String friendId , final OnCompleteListener listener )
	{
		friendsController.sendFriendRequest( userId, friendId, new AddFriendListener(this, userId, friendId, listener) );
	}

	/**
	 * The returned ChildEventListener is the handle stopFriendStatus needs, so pass it back with
	 * the same userId to detach the watch.
	 */
	public ChildEventListener fetchFriendStatus( String userId, FriendEventListener listener )
	{
		return friendsController.watchRequestsChildren( userId, listener );
	}

	public void stopFriendStatus( String userId, ChildEventListener listener )
	{
		friendsController.unwatchRequestsChildren( userId, listener );
	}

	public void fetchFriendList( String userId, FriendListCallback listener )
	{
		friendsController.watchFriends( userId, listener );
	}

	public void fetchIncomingRequests( String userId, FriendListCallback listener )
	{
		friendsController.watchRequests( userId, listener );
	}

	public void fetchOutgoingRequests( String userId, FriendListCallback listener )
	{
		friendsController.watchUser( userId, listener );
	}

	public void deleteFriend( String userId, String friendId, OnCompleteListener listener )
	{
		friendsController.removeFriend( userId, friendId, new DeleteFriendListener(this, userId, friendId, listener) );
	}

	public void deleteFriendRequest( String userId, String friendId, OnCompleteListener _listener )
	{
		friendsController.cancelFriendRequest( userId, friendId, new DeleteFriendRequestListener(this, userId, friendId, _listener) );
	}

	/**
	 * The null check is needed because acceptFriend chains deleteFriendRequest with a null
	 * listener. Without it, that internal call would throw when its server call completes.
	 */
	private void notifyListener( Task task, OnCompleteListener listener )
	{
		if ( listener != null )
			listener.onComplete( task );
	}

	class AddFriendListener implements OnCompleteListener
	{
		/**
		 * Each inner listener keeps its own repository reference, ids and caller listener so that
		 * its nested Callback can reach them through owner.
		 */
		final FriendRepository repository;
		final String userId;
		final String friendId;
		final OnCompleteListener listener;

		AddFriendListener( FriendRepository repository, String userId, String friendId, OnCompleteListener listener )
		{
			this.repository = repository;
			this.userId = userId;
			this.friendId = friendId;
			this.listener = listener;
		}

		@Override
		public void onComplete( Task task )
		{
			// A failed Task stops here: no request goes to the server and the caller's listener is
			// never called.
			if ( task.isSuccessful() )
			    getApiService( repository ).friendService.addFriendRequest( new AddFriendRequest( userId, friendId ) )
						.enqueue( new AddFriendCallback( this, task ) );
		}

		/**
		 * onResponse does not inspect the HTTP status, so a 4xx or 5xx response is reported the
		 * same way as a success.
		 */
		class AddFriendCallback implements Callback
		{
			final AddFriendListener owner;
			final Task task;

			AddFriendCallback( AddFriendListener owner, Task task )
			{
				this.owner = owner;
				this.task = task;
			}

			@Override
			public void onFailure( Call call, Throwable t )
			{
				// The network failure is not surfaced, and the caller still receives the
				// successful database Task.
				dispatchListener( owner.repository, task, owner.listener );
			}

			@Override
			public void onResponse( Call call, Response response )
			{
				dispatchListener( owner.repository, task, owner.listener );
			}
		}
	}

	class AcceptFriendListener implements OnCompleteListener
	{
		final FriendRepository repository;
		final String userId;
		final String friendId;
		final OnCompleteListener listener;

		AcceptFriendListener( FriendRepository repository, String userId, String friendId, OnCompleteListener listener )
		{
			this.repository = repository;
			this.userId = userId;
			this.friendId = friendId;
			this.listener = listener;
		}

		@Override
		public void onComplete( Task task )
		{
			if ( task.isSuccessful() )
			{
				// Drop the pending request, then report the acceptance to the server
				repository.deleteFriendRequest( userId, friendId, null );
				// This call is enqueued right away rather than after the request deletion
				// finishes, so the two server calls can complete in either order. Because the
				// deletion above is passed a null listener, only the accept outcome reaches the
				// caller.
				getApiService( repository )
						.friendService.acceptFriend( new AcceptFriend( userId, friendId ) )
							.enqueue( new AcceptFriendCallback( this, task ) );
			}
		}

		class AcceptFriendCallback implements Callback
		{
			final AcceptFriendListener owner;
			final Task task;

			AcceptFriendCallback( AcceptFriendListener owner, Task task )
			{
				this.owner = owner;
				this.task = task;
			}

			@Override
			public void onFailure( Call call, Throwable t )
			{
				dispatchListener( owner.repository, task, owner.listener );
			}

			@Override
			public void onResponse( Call call, Response response )
			{
				dispatchListener( owner.repository, task, owner.listener );
			}
		}
	}

	class DeleteFriendRequestListener implements OnCompleteListener
	{
		final FriendRepository repository;
		final String userId;
		final String friendId;
		final OnCompleteListener listener;

		DeleteFriendRequestListener( FriendRepository repository, String userId, String friendId, OnCompleteListener listener )
		{
			this.repository = repository;
			this.userId = userId;
			this.friendId = friendId;
			this.listener = listener;
		}

		@Override
		public void onComplete( Task task )
		{
			// This listener is also reached from AcceptFriendListener with a null listener, in
			// which case the final dispatch does nothing.
			if ( task.isSuccessful() )
				getApiService( repository )
						.friendService.deleteFriendRequest( new DeleteFriendRequest( userId, friendId ) )
							.enqueue( new DeleteFriendRequestCallback( this, task ) );
		}

		class DeleteFriendRequestCallback implements Callback
		{
			final DeleteFriendRequestListener owner;
			final Task task;

			DeleteFriendRequestCallback( DeleteFriendRequestListener owner, Task task )
			{
				this.owner = owner;
				this.task = task;
			}

			@Override
			public void onFailure( Call call, Throwable t )
			{
				dispatchListener( owner.repository, task, owner.listener );
			}

			@Override
			public void onResponse( Call call, Response response )
			{
				dispatchListener( owner.repository, task, owner.listener );
			}
		}
	}

	class DeleteFriendListener implements OnCompleteListener
	{
		final FriendRepository repository;
		final String userId;
		final String friendId;
		final OnCompleteListener listener;

		DeleteFriendListener( FriendRepository repository, String userId, String friendId, OnCompleteListener listener )
		{
			this.repository = repository;
			this.userId = userId;
			this.friendId = friendId;
			this.listener = listener;
		}

		@Override
		public void onComplete( Task task )
		{
			// This follows the same flow as the other write listeners: the database removal must
			// succeed before the server's deleteFriend call is sent.
			if (task.isSuccessful() )
				getApiService( repository ).friendService
						.deleteFriend( new DeleteFriend( userId, friendId ) )
								.enqueue( new DeleteFriendCallback( this, task ) );
		}

		class DeleteFriendCallback implements Callback
		{
			final DeleteFriendListener owner;
			final Task task;

			DeleteFriendCallback( DeleteFriendListener owner, Task task )
			{
				this.owner = owner;
				this.task = task;
			}

			@Override
			public void onFailure( Call call, Throwable t )
			{
				dispatchListener( owner.repository, task, owner.listener );
			}

			@Override
			public void onResponse( Call call, Response response )
			{
				dispatchListener( owner.repository, task, owner.listener );
			}
		}
	}

	/**
	 * Static helpers that let the inner listeners and callbacks reach the repository's private
	 * notifyListener and apiService through the explicit repository reference they carry.
	 */
	static void dispatchListener(  FriendRepository repository, Task task, OnCompleteListener listener )
	{
		repository.notifyListener( task, listener );
	}

	static ApiClient getApiService( FriendRepository repository )
	{
		return repository.apiService;
	}
}
