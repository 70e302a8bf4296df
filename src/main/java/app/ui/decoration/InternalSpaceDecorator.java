package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityUtils;
import app.ui.factory.PopupShape;

/**
 * Puts a gap of space dp between neighbouring items of a horizontal list, none before the first
 * or after the last item. The owner's layout direction decides which side of an item the gap is on.
 */
public final class InternalSpaceDecorator extends RecyclerView.ItemDecoration {
    public final int space;
    public final PopupShape owner;

    public InternalSpaceDecorator(int space, PopupShape owner) {
        this.space = space;
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position <= 0) {
            return;
        }
        int gap = DensityUtils.dp(this.space);
        if (this.owner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = gap;
        } else {
            outRect.left = gap;
        }
    }
}
