/*
 * Start-up screen that checks for an app update first and then routes the user. The update info
 * either shows a download screen, whose button starts the update through UpdateClickListener, or
 * leads to routeNextScreen. A thrown exception or a failed task also leads to routing.
 * routeNextScreen opens MainActivity only when a stored user exists, ads are not to be shown, the
 * FirebaseAuth lookup by the user's email succeeds with a non-empty list, and the current Firebase
 * user is not null. Every other outcome opens QuestionnaireActivity.
 */
package dalsavia.com.weltelix.ui;

import app.repository.SessionManager2;

import app.support.ActivityNavigator;
import app.support.AdUtils;
import app.support.MessageHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.O_2;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.ui.onboarding.questions.QuestionnaireActivity;

public class SplashActivity extends AppCompatActivity {

    private k5.b_2 appUpdateManager;
    private Activity activity;

    /**
     * These static accessors let UpdateClickListener reach private members from outside this
     * class.
     */
    static k5.b_2 getAppUpdateManager(SplashActivity splashActivity) {
        return splashActivity.appUpdateManager;
    }

    static void routeNextScreenFrom(SplashActivity splashActivity) {
        splashActivity.routeNextScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        try {
            checkForAppUpdate();
        } catch (Exception e) {
            // Errors thrown while the check is being started are logged to Crashlytics, and
            // routing goes ahead anyway.
            com.google.firebase.crashlytics.a_2.a().c("App Update error");
            com.google.firebase.crashlytics.a_2.a().d(e);
            routeNextScreen();
        }
    }

    private void checkForAppUpdate() {
        // appUpdateManager is set before the listeners are attached, so UpdateClickListener can
        // read it when the button is tapped.
        appUpdateManager = k5.c_2.a(this);

        Task<k5.a_2> task = appUpdateManager.a();
        task.addOnSuccessListener(this::handleUpdateInfo);
        task.addOnFailureListener(this::handleUpdateFailure);
    }

    private void handleUpdateInfo(k5.a_2 appUpdateInfo) {
        // The download screen appears only when c() returns 2 and a(1) is true. Any other result
        // routes on at once.
        if (appUpdateInfo.c() == 2
                && appUpdateInfo.a(1)) {
            setContentView(R.layout.download_update_view);

            Button button = findViewById(R.id.downloadUpdateButton);
            button.setOnClickListener(new UpdateClickListener(this, appUpdateInfo));
        } else {
            routeNextScreen();
        }
    }

    private void handleUpdateFailure(Exception e) {
        // A failed info request is handled the same way as no update.
        routeNextScreen();
    }

    private void openQuestionnaire() {
        ActivityNavigator.openClearedActivity(activity, QuestionnaireActivity.class);
    }

    private void routeNextScreen() {
        User currentUser = SessionManager2.getInstance(this).getUser();
        if (currentUser == null) {
            openQuestionnaire();
        } else if (AdUtils.shouldShowAds(this)) {
            openQuestionnaire();
        } else {
            FirebaseAuth.getInstance().d(currentUser.getEmail()).addOnCompleteListener(new OnCompleteListener() {

                @Override
                public void onComplete(Task task) {
                    if (task.isSuccessful()) {
                        O_2 result = (O_2) task.getResult();
                        // An empty list sends the user to the questionnaire.
                        if (result.a().size() == 0) {
                            openQuestionnaire();
                        } else {
                            Object firebaseUser = FirebaseAuth.getInstance().f();
                            if (firebaseUser == null) {
                                openQuestionnaire();
                            } else {
                                ActivityNavigator.openClearedActivity(activity, MainActivity.class);
                            }
                        }
                    } else {
                        openQuestionnaire();
                    }
                }

            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 123 is the request code that UpdateClickListener passes when it starts the update. On
        // failure only a toast appears and no routing happens. On success SplashActivity restarts
        // in a new, cleared task, so the check runs again.
        if (requestCode == 123) {
            if (resultCode != RESULT_OK) {
                MessageHelper.showToast(this, "App update failed");
            } else {
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }
}
