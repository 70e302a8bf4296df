package widgets;

import android.content.Context;
import android.widget.FrameLayout;

/** A plain frame that holds a screen's content; its padding insets the content from the sides. */
public class ContentContainer extends FrameLayout {
    public ContentContainer(Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
    }
}
