// androidx.lifecycle.ViewModelProvider (as ViewModelProviders.of made it) under its shortened
// name: a(owner)/b(owner) build one for a fragment or an activity, a(Class) hands on to get().
package androidx.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class W_2 extends ViewModelProvider {
    private W_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public static W_2 a(Fragment fragment) {
        return new W_2(fragment);
    }

    public static W_2 b(FragmentActivity activity) {
        return new W_2(activity);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}
