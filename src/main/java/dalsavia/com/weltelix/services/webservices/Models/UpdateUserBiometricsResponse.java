package dalsavia.com.weltelix.services.webservices.Models;

import dalsavia.com.weltelix.models.User;

/** Whether the biometrics were saved, and the updated user. */
public class UpdateUserBiometricsResponse {
    private boolean success;
    private User user;

    public boolean isSuccess() {
        return success;
    }

    public User getUser() {
        return user;
    }
}
