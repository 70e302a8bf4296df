/*
 * CellView subclass that only fixes the third super-constructor argument to 0.
 */
package app.ui.factory;

import android.content.Context;
import android.view.ViewGroup;

import app.ui3.CellView;

public final class SegmentedControlView extends CellView {
    public SegmentedControlView(Context context, ViewGroup.LayoutParams layoutParams) {
        super(context, layoutParams, 0);
    }
}
