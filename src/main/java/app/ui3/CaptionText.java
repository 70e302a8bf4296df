package app.ui3;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view used for captions; app.ui.tabs.ViewUtils sets its line height.
 */
public class CaptionText extends AppCompatTextView {
    public CaptionText(Context context) {
        super(context);
    }
}
