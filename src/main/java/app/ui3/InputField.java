package app.ui3;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.ref.WeakReference;

/**
 * A text field that knows which field comes after it (held weakly), so a form can move focus
 * along, and that can paste a phrase over the fields on request.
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

    /** Pastes text: its words go one a field, into this field and the ones after it (a single word, such as a key, into this one). */
    public final void paste(String text) {
        InputField field = this;
        for (String word : text.trim().split("\\s+")) {
            if (field == null) {
                return;
            }
            field.setText(word);
            field = field.nextFocusView != null ? field.nextFocusView.get() : null;
        }
    }
}
