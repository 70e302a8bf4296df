/*
 * Legend entry that shows a title and a value side by side in one horizontal row, padded by 12dp
 * on each side. The constructor builds the row, hides the inherited chevron and disables zoom.
 * Measuring and layout delegate to that single row, and applyColors paints both texts from the
 * inherited style.
 */
package app.indicator;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DensityUtils;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

public final class LegendItem extends LegendBase {
    public final TextView titleView;
    public final TextView valueView;
    public final LinearLayout container;

    public LegendItem(Context context) {
        super(context);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setPadding(DensityUtils.toPx(4), DensityUtils.toPx(2), DensityUtils.toPx(4), DensityUtils.toPx(2));
        this.container = linearLayout;

        TextView titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        titleTextView.setTypeface(FontLoader.load(FontWeight.Medium));
        // The title stays on one line and is cut with an ellipsis beyond 120dp, so a long name
        // cannot push the value out of the row.
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxWidth(DensityUtils.toPx(120));
        this.titleView = titleTextView;
        linearLayout.addView(titleTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        valueTextView.setTypeface(FontLoader.load(FontWeight.Medium));
        valueTextView.setGravity(Gravity.END);
        this.valueView = valueTextView;
        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMarginStart(DensityUtils.toPx(8));
        linearLayout.addView(valueTextView, marginLayoutParams);

        this.addView(linearLayout);
        this.setPadding(DensityUtils.toPx(12), DensityUtils.toPx(12), DensityUtils.toPx(12), DensityUtils.toPx(12));
        getChevron().setVisibility(GONE);
        this.setZoomEnabled(false);
    }

    @Override
    public final void applyColors() {
        // titleView is null when this runs before the constructor has assigned it, for instance
        // from the superclass constructor, so nothing is applied then.
        if (titleView != null) {
            super.applyColors();
            if (titleView != null) {
                titleView.setTextColor(getStyle().textColor);
            }
            // The value color is set only while it is 0, so a non-zero color already set on
            // valueView is kept when colors are applied again.
            if (valueView != null && valueView.getCurrentTextColor() == 0 && valueView != null) {
                valueView.setTextColor(getStyle().textColor);
            }
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // Only the row is placed, at the top-left padding corner and at its measured size; the
        // view's own bounds are not used.
        this.container.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + this.container.getMeasuredWidth(), getPaddingTop() + this.container.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // The parent's specs go to the row unchanged and the padding is added on top, so the
        // reported size can exceed what the specs allowed.
        this.container.measure(i, i2);
        setMeasuredDimension(this.container.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), this.container.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public void setSize(int i) {
        // Intentionally empty
    }
}
