package spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image shown inside text; redrawn in place when its drawable changes (TaskDispatcher kind 9). */
public class InlineImageSpan extends ImageSpan {
    public InlineImageSpan(Drawable drawable) {
        super(drawable);
    }
}
