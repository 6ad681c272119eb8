/*
 * Binds a layout with a single label. bind finds R.id.label under the root and wraps both, while
 * inflate creates R.layout.label_item, attaches it if asked, and then binds it.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/** 레이아웃 XML에서 자동 생성되는 바인딩 클래스. findViewById 없이 UI 요소에 접근 가능. */
public final class LabelItemBinding {

    private final ConstraintLayout rootView;
    public final TextView label;

    private LabelItemBinding(ConstraintLayout rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException with the label's full resource name if the label is missing, and
     * ClassCastException if the root is not a ConstraintLayout.
     */
    public static LabelItemBinding bind(View rootView) {
        int id = R.id.label;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new LabelItemBinding((ConstraintLayout) rootView, label);
    }

    public static LabelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated with attach false and added by hand, so bind receives the layout root and not
        // parent. A null parent with attach true fails at addView.
        View view = inflater.inflate(R.layout.label_item, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
