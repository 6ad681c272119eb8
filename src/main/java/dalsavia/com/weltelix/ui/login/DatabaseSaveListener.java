/*
 * Handles the completion of the database write and moves registration on. It reads the user, ID
 * and activity from the AccountCreateListener it was built with, copies the ID onto the user and
 * calls the activity's registerUser. A failed write first hides progress and logs the exception.
 */
package dalsavia.com.weltelix.ui.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.logging.Logger;

class DatabaseSaveListener implements OnCompleteListener<Void> {
    final AccountCreateListener accountListener;

    DatabaseSaveListener(AccountCreateListener accountListener) {
        this.accountListener = accountListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            RegisterActivity.invokeShowProgress(accountListener.activity, false);
            Logger.logError(task.getException().toString());
        }
        accountListener.user.setFirebaseID(accountListener.firebaseID);
        RegisterActivity.invokeRegisterUser(accountListener.activity, accountListener.user, accountListener.firebaseID);
    }
}
