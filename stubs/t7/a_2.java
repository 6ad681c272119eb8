// dagger.hilt.android.internal.builders.ActivityComponentBuilder under its shortened name: Hilt's
// activity(Activity) and build() hand on to b() and a().
package t7;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public interface a_2 extends ActivityComponentBuilder {
    a_2 b(Activity activity);

    ActivityComponent a();

    @Override
    default ActivityComponentBuilder activity(Activity activity) {
        return b(activity);
    }

    @Override
    default ActivityComponent build() {
        return a();
    }
}
