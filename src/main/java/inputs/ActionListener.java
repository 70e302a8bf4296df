package inputs;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/** The drop-down end icon of a text field: its checked state follows the suggestion popup. */
public final class ActionListener {
    public final TextInputLayout layout;
    public final AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public ActionListener(TextInputLayout layout, AutoCompleteTextView autoCompleteView) {
        this.layout = layout;
        this.autoCompleteView = autoCompleteView;
    }

    public void setIconChecked(boolean checked) {
        layout.setEndIconActivated(checked);
        layout.refreshEndIconDrawableState();
    }
}
