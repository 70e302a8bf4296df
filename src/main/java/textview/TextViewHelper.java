package textview;

import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * Makes a text view draw emoji through EmojiCompat: its input filters and transformation method
 * are wrapped so emoji in the text are replaced by EmojiCompat spans.
 */
public final class TextViewHelper {

    public EmojiTextViewHelper emojiHelper;

    public final void attach(TextView textView) {
        EmojiTextViewHelper helper = new EmojiTextViewHelper(textView);
        textView.setFilters(helper.getFilters(textView.getFilters()));
        helper.updateTransformationMethod();
        this.emojiHelper = helper;
    }
}
