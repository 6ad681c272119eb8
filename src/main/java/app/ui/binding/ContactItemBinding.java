/*
 * Wraps the contact_item layout and exposes its name and subtitle text views and a CircleImageView
 * avatar as final fields. inflate builds the tree detached, adds it to the parent only when attach
 * is true, and passes it to bind. bind looks up each child by id and throws a NullPointerException
 * naming the first id it cannot find. The root is cast to ConstraintLayout only at the end, so a
 * missing child is reported before a wrongly typed root would be.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.civ.CircleImageView;

public final class ContactItemBinding {
    private final ConstraintLayout root;

    public final TextView name;
    public final CircleImageView avatar;
    public final TextView subtitle;

    /**
     * Private, so the only way to get an instance is bind, which passes only non-null views.
     */
    private ContactItemBinding(ConstraintLayout root, TextView name,
            CircleImageView avatar, TextView subtitle) {
        this.root = root;
        this.name = name;
        this.avatar = avatar;
        this.subtitle = subtitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With attachToRoot false the parent only supplies layout params. Setting attach to true
     * requires a non-null parent for addView.
     */
    public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.contact_item, parent, false);
        if (attach) parent.addView(v);
        return bind(v);
    }

    public static ContactItemBinding bind(View rootView) {
        int id;

        id = R.id.name;
        TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (name == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.avatar;
        // The cast requires the library's CircleImageView; a plain ImageView with this id would
        // throw ClassCastException.
        CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.subtitle;
        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Casting rootView here means a root of any other type fails only after all three children
        // were found.
        return new ContactItemBinding((ConstraintLayout) rootView, name, avatar, subtitle);
    }
}
