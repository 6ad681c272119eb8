/*
 * Sets a button's background to a drawable resource that is looked up through the given context.
 */
package app.support;

import android.content.Context;
import android.widget.Button;

public abstract class ButtonUtils {

    public static void setButtonBackground(Context context, Button button, int drawableId) {
        button.setBackground(context.getDrawable(drawableId));
    }
}
