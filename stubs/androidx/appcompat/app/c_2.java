// androidx.appcompat.app.AlertDialog under its shortened name; a_2 is its Builder, which fills the
// dialog through AlertDialog's own setters: h() message, l() positive button, i() negative button,
// p() view, a() create.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class c_2 extends AlertDialog {
    protected c_2(Context context) {
        super(context);
    }

    public static class a_2 {
        private final c_2 dialog;

        public a_2(Context context) {
            dialog = new c_2(context);
        }

        public a_2 h(int messageId) {
            dialog.setMessage(dialog.getContext().getText(messageId));
            return this;
        }

        public a_2 l(int textId, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, dialog.getContext().getText(textId), listener);
            return this;
        }

        public a_2 i(int textId, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, dialog.getContext().getText(textId), listener);
            return this;
        }

        public a_2 p(View view) {
            dialog.setView(view);
            return this;
        }

        public c_2 a() {
            return dialog;
        }
    }
}
