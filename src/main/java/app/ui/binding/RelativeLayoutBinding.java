/*
 * Wraps a single view as a RelativeLayout. bind rejects null with a NullPointerException and
 * throws ClassCastException for any other view type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

public final class RelativeLayoutBinding {

    private final RelativeLayout rootView;

    private RelativeLayoutBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public static RelativeLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RelativeLayoutBinding((RelativeLayout) rootView);
    }
}
