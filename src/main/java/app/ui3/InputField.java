package app.ui3;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.ref.WeakReference;

/**
 * A text field that knows which field comes after it (held weakly), so a form can move focus
 * along, and that can paste the clipboard on request.
 */
public class InputField extends AppCompatEditText {

    public WeakReference<InputField> nextFocusView;

    public InputField(Context context) {
        super(context);
        setId(View.generateViewId());
    }

    public final WeakReference<InputField> getNextFocusView() {
        return nextFocusView;
    }

    public final void setNextFocusView(WeakReference<InputField> nextFocusView) {
        this.nextFocusView = nextFocusView;
    }

    /** Pastes the clipboard at the cursor, as the context menu's Paste does. */
    public final boolean paste() {
        return onTextContextMenuItem(android.R.id.paste);
    }
}
