// com.jakewharton.threetenabp.AndroidThreeTen under its shortened name: a() hands on to init(),
// which loads the time-zone rules the calendar's ThreeTen dates need.
package V6;

import android.app.Application;

import com.jakewharton.threetenabp.AndroidThreeTen;

public final class a_2 {
    private a_2() {
    }

    public static void a(Application application) {
        AndroidThreeTen.init(application);
    }
}
