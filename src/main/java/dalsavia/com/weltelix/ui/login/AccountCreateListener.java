/*
 * Handles the result of the messaging-token request during registration. On failure it logs the
 * exception, hides progress and shows a toast. On success it builds a FirebaseUser from the User,
 * sets the token on it, passes it to p on the activity's database reference and chains a
 * DatabaseSaveListener. Its three fields are kept so that next listener can read them.
 */
package dalsavia.com.weltelix.ui.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.logging.Logger;
import app.support.MessageHelper;

import dalsavia.com.weltelix.models.FirebaseModels.FirebaseUser;
import dalsavia.com.weltelix.models.User;

class AccountCreateListener implements OnCompleteListener<String> {
    final User user;
    final String firebaseID;
    final RegisterActivity activity;

    AccountCreateListener(RegisterActivity activity, User user, String firebaseID) {
        this.activity = activity;
        this.user = user;
        this.firebaseID = firebaseID;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Logger.logException(task.getException());
            RegisterActivity.invokeShowProgress(activity, false);
            MessageHelper.showToast(activity, "An error occurred");
            return;
        }
        String token = task.getResult();
        FirebaseUser appUser = new FirebaseUser(user);
        appUser.setDevice_token(token);
        // getDatabaseRef returns the reference assigned in saveUserToDatabase, which is set before
        // this listener is registered.
        RegisterActivity.getDatabaseRef(activity).p(appUser)
                .addOnCompleteListener(new DatabaseSaveListener(this));
    }
}
