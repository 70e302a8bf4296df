/*
 * Overlays an ImageView on the end of a full-width single-line EditText, and keeps that button's
 * visibility in step with the input's text through a watcher that calls refresh after every edit.
 */
package app.ui.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Search input with a clear button at its end. The clear button (ActionClickListener kind 9)
 * empties the input; refresh shows the button only while there is text.
 */
public final class SearchField extends FrameLayout {
    public final EditText input;
    public final ImageView clearButton;

    public SearchField(Context context) {
        super(context);
        input = new EditText(context);
        input.setSingleLine(true);
        // The input takes the full width (-1) and wraps its height (-2), so the button overlaps
        // its end rather than shrinking it.
        addView(input, new LayoutParams(-1, -2));
        clearButton = new ImageView(context);
        addView(clearButton, new LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including setText calls, so emptying the text in
                // code also hides the button.
                refresh();
            }
        });
        // The watcher has not fired yet, so this first call hides the button for the empty new
        // input.
        refresh();
    }

    public final void refresh() {
        Editable text = input.getText();
        // Null or empty text gives GONE; one character, as in "a", gives VISIBLE.
        clearButton.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
