package spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import java.lang.ref.WeakReference;

/** An image shown inside text; redrawn in place when its drawable changes (TaskDispatcher kind 9). */
public class InlineImageSpan extends ImageSpan {
    /** Set when the image could not be loaded. */
    public boolean failed;
    /** The view showing the text, held weakly so the span does not keep it alive. */
    public WeakReference<View> viewRef = new WeakReference<>(null);

    public InlineImageSpan(Drawable drawable) {
        super(drawable);
    }
}
