/*
 * Holds typed references to an icon image, an action button and a message text for a data-bound
 * layout; a concrete subclass supplies all three views through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionSheetBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final Button actionButton;

    public final TextView messageText;

    /**
     * Each view is stored as given, with no null check.
     */
    protected ActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImage, Button actionButton, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.messageText = messageText;
    }
}
