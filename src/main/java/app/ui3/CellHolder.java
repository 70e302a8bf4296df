/*
 * Wraps a CellView as a RecyclerView view holder, rejecting a null view and keeping it in the cell
 * field.
 */
package app.ui3;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class CellHolder extends RecyclerView.ViewHolder {
    public final CellView cell;

    public CellHolder(CellView cellView) {
        super(cellView);
        Intrinsics.checkNotNullParameter(cellView, "cell");
        this.cell = cellView;
    }
}
