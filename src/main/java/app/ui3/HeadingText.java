package app.ui3;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view used for headings; app.ui.tabs.ViewUtils sets its line height.
 */
public class HeadingText extends AppCompatTextView {
    public HeadingText(Context context) {
        super(context);
    }
}
