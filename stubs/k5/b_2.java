// com.google.android.play.core.appupdate.AppUpdateManager under its shortened name: a() hands on
// to getAppUpdateInfo(), b() to startUpdateFlowForResult().
package k5;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateManager;

public final class b_2 {
    private final AppUpdateManager manager;

    b_2(AppUpdateManager manager) {
        this.manager = manager;
    }

    public Task<a_2> a() {
        return manager.getAppUpdateInfo().onSuccessTask(info -> Tasks.forResult(new a_2(info)));
    }

    public boolean b(a_2 updateInfo, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return manager.startUpdateFlowForResult(updateInfo.info, updateType, activity, requestCode);
    }
}
