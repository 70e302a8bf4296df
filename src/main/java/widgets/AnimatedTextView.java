package widgets;

import android.content.Context;
import android.util.AttributeSet;

import app.textanim.AnimatedCharView;

/**
 * The concrete character-by-character animated text view; its textAnimator is set and attached by the caller.
 */
public class AnimatedTextView extends AnimatedCharView {
    public AnimatedTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
