package ui;

import android.content.Context;
import android.view.View;

/** An empty view that only marks a position for other views' constraints; it draws nothing. */
public final class AnchorView extends View {
    public AnchorView(Context context) {
        super(context);
        setId(View.generateViewId());
    }
}
