/*
 * A CellView with no content of its own. The second constructor forwards layout params with a
 * fixed third argument of 0.
 */
package app.ui.info;

import android.content.Context;
import android.view.ViewGroup;

import app.ui3.CellView;

public final class EmptyInfoView extends CellView {
    public EmptyInfoView(Context context) {
        super(context);
    }

    public EmptyInfoView(Context context, ViewGroup.LayoutParams params) {
        super(context, params, 0);
    }
}
