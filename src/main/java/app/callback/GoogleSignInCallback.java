package app.callback;

import dalsavia.com.weltelix.models.User;

/** Receives the user signed in with Google and registered on the server, or the failure's message. */
public interface GoogleSignInCallback {
    void onSuccess(User user);

    void onFailure(String message);
}
