// com.google.android.play.core.appupdate.AppUpdateInfo under its shortened name: holds the one the
// served library returned and hands c() on to updateAvailability(), a() to isUpdateTypeAllowed().
package k5;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class a_2 {
    final AppUpdateInfo info;

    a_2(AppUpdateInfo info) {
        this.info = info;
    }

    public int c() {
        return info.updateAvailability();
    }

    public boolean a(int updateType) {
        return info.isUpdateTypeAllowed(updateType);
    }
}
