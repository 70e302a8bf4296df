package textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose emoji go through EmojiCompat once a TextViewHelper is attached; applyText
 * sets text the way subclasses expect.
 */
public class BaseTextView extends AppCompatTextView {

    public TextViewHelper helper;

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the text; animated has no effect on a plain text view. */
    public void applyText(CharSequence text, boolean animated) {
        setText(text);
    }
}
