package v5;

import android.content.Context;
import android.view.ViewGroup;

import app.ui3.CellView;

/**
 * The top cell of a list that keeps the space under a floating header; the header view is moved
 * into it while the list is scrolled to the top, and its owner sets its constraints.
 */
public final class HeaderSpacerCell extends CellView {
    public HeaderSpacerCell(Context context) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
    }
}
