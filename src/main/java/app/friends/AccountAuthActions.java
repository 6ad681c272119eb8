/*
 * Runs two FirebaseAuth account actions and reports each to a ConfirmListener, logging a tag
 * first. sendPasswordReset waits on one Task, while updateEmail chains two and starts the second
 * only from the first Task's completion callback. In both, exactly one of onSuccess or onFailure
 * fires per call.
 */
package app.friends;

import listeners.ConfirmListener;
import app.logging.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.j_2;

public class AccountAuthActions
{
    public void sendPasswordReset( String email, final ConfirmListener listener )
    {
        FirebaseAuth.getInstance().k( email )
            .addOnCompleteListener( new OnCompleteListener() {
            @Override
            public void onComplete( Task task ) {
                // Only the success flag is read, and the Task's exception is not passed on, so
                // callers cannot tell why it failed.
                if (task.isSuccessful() ) {
                    Logger.log("sendResetPasswordEmail:success");
                    listener.onSuccess();
                } else {
                    Logger.log("sendResetPasswordEmail:failed");
                    listener.onFailure();
                }
            }
        });
    }

    public void updateEmail( String newEmail, String oldEmail, String password, final ConfirmListener listener )
    {
        // Re-authenticate with the current credentials before changing the e-mail
        FirebaseAuth.getInstance().f().j0( j_2
            .a( oldEmail, password ) ).addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                // Returning here means the second step never starts, and the listener gets a
                // single onFailure.
                if (!task.isSuccessful()) {
                    Logger.log("updateEmail:reauthenticate failed");
                    listener.onFailure();
                    return;
                }
                Logger.log("User re-authenticated");
                // newEmail is read inside the anonymous callback, so it must stay effectively
                // final. A failure here also ends in onFailure, even though the first step
                // succeeded.
                FirebaseAuth.getInstance().f().l0( newEmail )
                    .addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                            if (task.isSuccessful()) {
                                Logger.log("updateEmail:success" );
                                listener.onSuccess();
                            } else {
                                Logger.log("updateEmail:failed");
                                listener.onFailure();
                            }
                        }
                    });
            }
        });
    }
}
