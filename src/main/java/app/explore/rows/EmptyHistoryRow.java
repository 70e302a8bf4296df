/*
 * A CellView with no children of its own, sized only by the layout params the caller passes.
 */
package app.explore.rows;

import android.content.Context;
import android.view.ViewGroup;

import app.ui3.CellView;

public final class EmptyHistoryRow extends CellView {
    public EmptyHistoryRow(Context context, ViewGroup.LayoutParams params) {
        super(context, params, 0);
    }
}
