package v5;

import android.content.Context;
import android.view.ViewGroup;

import app.ui3.CellView;

/** A blank full-width list cell; its owner sets its height when it binds it. */
public final class EmptyCell extends CellView {
    public EmptyCell(Context context) {
        super(context, new ViewGroup.LayoutParams(-1, 0));
    }
}
