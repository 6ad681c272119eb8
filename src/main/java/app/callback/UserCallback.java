package app.callback;

import dalsavia.com.weltelix.models.User;

/** Receives a user fetched from the server (null when none), or the failure's message. */
public interface UserCallback {
    void onSuccess(User user);

    void onFailure(String message);
}
