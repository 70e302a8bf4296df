package v5;

import android.content.Context;
import android.view.ViewGroup;

import app.ui3.CellView;

import kotlin.jvm.functions.Function1;

/** A cell that reports the item it shows through onSelect when it is picked. */
public class SelectionView extends CellView {
    public Function1 onSelect;

    public SelectionView(Context context) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
    }
}
