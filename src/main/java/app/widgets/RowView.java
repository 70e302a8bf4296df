package app.widgets;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A plain container for one section row of a detail page: it holds the row's content view, and the
 * page shows, hides, fades and constrains the row as a whole.
 */
public class RowView extends FrameLayout {
    public RowView(Context context) {
        super(context);
    }
}
