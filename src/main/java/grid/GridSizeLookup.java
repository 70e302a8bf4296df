package grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the explore list's grid (kind 1, one column): every item takes one span, so each
 * row holds one item.
 */
public final class GridSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;

    public GridSizeLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
