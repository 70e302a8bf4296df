package app.ui.input;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Password input with a show/hide toggle at its end (ActionClickListener kind 11 switches the
 * masking); refresh marks the toggle selected while the password is shown.
 */
public final class PasswordField extends FrameLayout {
    public final EditText input;
    public final ImageView toggle;

    public PasswordField(Context context) {
        super(context);
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        input = editText;
        addView(input, new LayoutParams(-1, -2));
        toggle = new ImageView(context);
        addView(toggle, new LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL));
        refresh();
    }

    public final void refresh() {
        toggle.setSelected(!(input.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
