package app.text;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view used for body copy; app.ui.tabs.ViewUtils sets its line height.
 */
public class BodyText extends AppCompatTextView {
    public BodyText(Context context) {
        super(context);
    }
}
