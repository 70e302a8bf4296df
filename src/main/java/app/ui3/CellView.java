/*
 * A constraint-layout cell that fills its parent by default: the one-argument constructor passes
 * match-parent width and height (-1, -1) on to the layout-params constructor.
 */
package app.ui3;

import android.content.Context;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

public class CellView extends ThemedConstraintLayout {
    public CellView(Context context) {
        this(context, new ViewGroup.LayoutParams(-1, -1));
    }

    public CellView(Context context, ViewGroup.LayoutParams layoutParams) {
        super(context, layoutParams);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CellView(Context context, ViewGroup.LayoutParams layoutParams, int i) {
        super(context, layoutParams);
    }
}
