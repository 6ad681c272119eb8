// Shortened name of androidx.viewbinding.ViewBindings (viewbinding 9.0.0, served): a() hands on to findChildViewById.
package W1;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class a_2 {
    private a_2() {}

    public static <T extends View> T a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
