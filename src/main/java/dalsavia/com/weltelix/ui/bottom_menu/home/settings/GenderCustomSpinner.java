/*
 * Spinner that remembers whether a click opened it: performClick sets a flag before the normal
 * spinner click runs, and the next gain of window focus clears it.
 */
package dalsavia.com.weltelix.ui.bottom_menu.home.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class GenderCustomSpinner extends AppCompatSpinner {

    /**
     * False until the first performClick, and reset by resetPendingClick or by
     * onWindowFocusChanged.
     */
    private boolean pendingClick = false;

    public boolean isPendingClick() {
        return pendingClick;
    }

    public void resetPendingClick() {
        this.pendingClick = false;
    }

    public GenderCustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Listener interface
     */
    public interface OnSpinnerEventsListener {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        // A focus loss leaves the flag set; only a focus gain clears it.
        if(isPendingClick() && hasFocus) {
            this.resetPendingClick();
        }
    }

    @Override
    public boolean performClick() {
        // Set before delegating, so the flag is already true while the superclass handles the
        // click.
        this.pendingClick = true;
        return super.performClick();
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {

    }
}
