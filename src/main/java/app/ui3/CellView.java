package app.ui3;

import android.content.Context;
import android.view.ViewGroup;

public class CellView extends ThemedConstraintLayout {
    public CellView(Context context) {
        // Defaults to match_parent in both directions.
        this(context, new ViewGroup.LayoutParams(-1, -1));
    }

    public CellView(Context context, ViewGroup.LayoutParams layoutParams) {
        super(context, layoutParams);
        wl.i.f(context, "context");
    }

    public CellView(Context context, ViewGroup.LayoutParams layoutParams, int i) {
        super(context, layoutParams);
    }
}
