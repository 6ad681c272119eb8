// dagger.hilt.android.internal.builders.FragmentComponentBuilder under its shortened name: Hilt's
// fragment(Fragment) and build() hand on to b() and a().
package t7;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public interface c_2 extends FragmentComponentBuilder {
    c_2 b(Fragment fragment);

    FragmentComponent a();

    @Override
    default FragmentComponentBuilder fragment(Fragment fragment) {
        return b(fragment);
    }

    @Override
    default FragmentComponent build() {
        return a();
    }
}
