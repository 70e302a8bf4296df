package v5;

import android.content.Context;
import android.view.ViewGroup;

import app.ui3.CellView;

/** The list's one header row: a full-width container of the given height for the header view. */
public final class HeaderContainerLayout extends CellView {
    public HeaderContainerLayout(Context context, int height) {
        super(context, new ViewGroup.LayoutParams(-1, height));
    }
}
