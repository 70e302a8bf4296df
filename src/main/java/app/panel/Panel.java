package app.panel;

import android.content.Context;
import android.widget.FrameLayout;

/** A panel that spans its parent's width from the top, 12 above the bottom (ConfigLambda kind 19 places it). */
public class Panel extends FrameLayout {
    public Panel(Context context) {
        super(context);
    }
}
