package animation2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical list of rows that can be shown whole or cut after its first collapsedRows rows; the
 * owner animates the height between getCollapsedHeight and getFullHeight.
 */
public class ExpandableLayout extends LinearLayout {
    public int collapsedRows;

    public ExpandableLayout(Context context) {
        this(context, 4);
    }

    public ExpandableLayout(Context context, int collapsedRows) {
        super(context);
        this.collapsedRows = collapsedRows;
        setOrientation(VERTICAL);
    }

    /**
     * Height of all rows at the current width.
     */
    public final int getFullHeight() {
        return rowsHeight(getChildCount());
    }

    /**
     * Height of the first collapsedRows rows (all of them when there are fewer).
     */
    public final int getCollapsedHeight() {
        return rowsHeight(Math.min(this.collapsedRows, getChildCount()));
    }

    private int rowsHeight(int rows) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rows; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            height += child.getMeasuredHeight() + (params != null ? params.topMargin + params.bottomMargin : 0);
        }
        return height;
    }
}
