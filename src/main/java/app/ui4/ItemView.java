/*
 * Shows a ListItem as an icon and a single-line label. setScaleFactor resizes the icon and hands
 * new offsets to a ConstraintSetter, so callers can shrink or grow the item; the constructor
 * applies scale 1.
 */
package app.ui4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.DensityUtils;
import app.wallet.ui2.FontWeight;
import app.core2.MathUtils;
import layout.ConstraintParams;
import widget.IconView;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;

public final class ItemView extends ThemedConstraintLayout {
    public final IconView icon;
    public final BaseView label;

    public ItemView(Context context, ListItem item) {
        super(context);
        IconView iconView = new IconView(context);
        iconView.setId(View.generateViewId());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setImageDrawable(item.icon);
        this.icon = iconView;
        BaseView baseView = new BaseView(context);
        baseView.setSingleLine();
        baseView.setFont(14.0f, FontWeight.Medium);
        baseView.setText(item.title);
        this.label = baseView;
        // Children may draw outside the bounds, so a grown icon is not clipped.
        setClipChildren(false);
        setClipToPadding(false);
        addView(iconView, new FrameLayout.LayoutParams(DensityUtils.dp(32), DensityUtils.dp(32), 17));
        addView(baseView, new ConstraintParams(-1, DensityUtils.dp(20)));
        setScaleFactor(1.0f);
    }

    /** An item with no icon or title yet: they are set on icon and label afterwards. */
    public ItemView(Context context) {
        this(context, new ListItem(null, null, null));
    }

    public final void setScaleFactor(float scale) {
        // Icon side in dp is 24 + 8 × scale, truncated, e.g. 32 at scale 1, 28 at 0.5 and 24 at 0.
        int iconSize = DensityUtils.dp((int) ((8.0f * scale) + 24.0f));
        IconView iconView = this.icon;
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // Before the icon has been added it has no layout params, so new ones like the
        // constructor's are created.
        if (layoutParams != null) {
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
        } else {
            layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize, 17);
        }
        iconView.setLayoutParams(layoutParams);
        // At scale 1 the offset is 16 dp and the last argument is 12; at scale 0 the offset is
        // 10.66 dp rounded to pixels and the last argument is 8.
        int offset = MathUtils.roundToInt(DensityUtils.dpFloat((scale * 5.34f) + 10.66f));
        setConstraints(new ConstraintSetter(this, offset, scale, 8.0f + (4.0f * scale)));
    }
}
