/*
 * Builds a fixed action tile from an ActionItem: a 44dp square frame holding a centred 30dp icon,
 * plus a full-width, 20dp-high single-line label showing the item's title. All children are
 * created and added in the constructor. Their positions come from the ConstraintSetApplier
 * installed last, which is given this view.
 */
package app.ui4;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.DensityUtils;
import app.ui3.BaseFrameLayout;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;
import layout.ConstraintParams;
import dialog.ConstraintSetApplier;
import kotlin.jvm.internal.Intrinsics;
import widget.IconView;

public final class ActionItemView extends ThemedConstraintLayout {
    public final BaseFrameLayout iconContainer;
    public final IconView iconView;
    public final BaseView labelView;

    public ActionItemView(Context context, ActionItem item) {
        super(context);
        Intrinsics.checkNotNullParameter(item, "item");

        BaseFrameLayout frame = new BaseFrameLayout(context);
        // The pivot sits at the frame's horizontal centre and bottom edge (22dp, 44dp), so any
        // scaling of the frame grows from its bottom middle.
        frame.setPivotX(DensityUtils.dpToPxInt(44) / 2.0f);
        frame.setPivotY((float) DensityUtils.dpToPxInt(44));
        this.iconContainer = frame;

        IconView iconView = new IconView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setImageDrawable(item.icon);
        this.iconView = iconView;

        BaseView label = new BaseView(context);
        label.setGravity(17);
        label.setSingleLine();
        label.setFontSizeAndWeight(13.0f, FontWeight.Regular);
        label.setText(item.title);
        this.labelView = label;

        // Children are not clipped to this layout's bounds or padding, so a scaled icon frame can
        // draw outside it.
        setClipChildren(false);
        setClipToPadding(false);

        frame.addView(iconView, new FrameLayout.LayoutParams(DensityUtils.dpToPxInt(30), DensityUtils.dpToPxInt(30), 17));
        ConstraintParams iconConstraints = new ConstraintParams(DensityUtils.dpToPxInt(44), DensityUtils.dpToPxInt(44));
        addView(frame, iconConstraints);
        ConstraintParams labelConstraints = new ConstraintParams(-1, DensityUtils.dpToPxInt(20));
        addView(label, labelConstraints);

        setConstraints(new ConstraintSetApplier(5, this));
    }
}
