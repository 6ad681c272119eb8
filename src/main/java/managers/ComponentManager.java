package managers;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Hilt's FragmentComponentManager under the names HiltFragmentBase calls: getActivity hands on to
 * findActivity, createLayoutInflater to createContextWrapper(LayoutInflater, Fragment).
 */
public class ComponentManager extends component.ComponentManager {
    public ComponentManager(Fragment fragment) {
        super(fragment);
    }

    public static Context getActivity(Context context) {
        return findActivity(context);
    }

    public static Context createLayoutInflater(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }
}
