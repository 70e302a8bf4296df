/*
 * A fixed-height tappable row with the localized "Transfer Info" title and a trailing arrow icon.
 * The constructor builds both children with generated ids, fixes the row height, adds them,
 * attaches ConstraintSetter kind 1 to position them, sets a click listener and paints the theme.
 * applyTheme uses ActionConfig.cornerRadius for both corners of the background and of the ripple,
 * and tints the arrow with the secondary text color.
 */
package app.ui.transfer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tonorganizationae.wallet.R;

import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;

import app.ui.item.ActionClickListener;

import app.wallet.ui2.FontWeight;

import java.util.List;

import widget.IconView;

import kotlin.jvm.functions.Function0;

import localization.Strings;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import kotlin.jvm.internal.Intrinsics;

public final class TransferInfoRow extends CellView implements ThemeAware {
    public final IconView arrowView;
    public Function0 onTap;
    public final BaseView titleView;

    public TransferInfoRow(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        BaseView $this$invoke$iv = new BaseView(context);
        $this$invoke$iv.setId(View.generateViewId());
        $this$invoke$iv.setFont(17.0f, FontWeight.Regular);
        Object obj = Strings.instance;
        $this$invoke$iv.setText(Strings.localize("Transfer Info"));
        this.titleView = $this$invoke$iv;
        IconView $this$invoke$iv2 = new IconView(context);
        $this$invoke$iv2.setId(View.generateViewId());
        this.arrowView = $this$invoke$iv2;
        // Relies on the CellView constructor having set layout params; the height is overwritten
        // with 48 converted by dpInt, so the row does not size to its content.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = DensityUtils.dpInt(48);
        addView($this$invoke$iv, new ConstraintLayout.LayoutParams(-2, -2));
        // The arrow gets a fixed 24 by 24 box, converted the same way.
        addView($this$invoke$iv2, new ConstraintLayout.LayoutParams(DensityUtils.dpInt(24), DensityUtils.dpInt(24)));
        setConstraints(new ConstraintSetter(1, this));
        // The click listener is ActionClickListener kind 6 bound to this row; onTap is a separate
        // field set through setOnTap.
        setOnClickListener(new ActionClickListener(6, this));
        applyTheme();
    }

    @Override // app.ui3.ThemeAware
    public final void applyTheme() {
        List palette = ThemeColors.palette;
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.resolve(ColorRole.Background), DensityUtils.dpFloat(ActionConfig.cornerRadius), DensityUtils.dpFloat(ActionConfig.cornerRadius));
        setRippleBackground(ColorResolver.resolve(ColorRole.SecondaryBackground), DensityUtils.dpFloat(ActionConfig.cornerRadius), DensityUtils.dpFloat(ActionConfig.cornerRadius));
        int primaryText = ColorResolver.resolve(ColorRole.PrimaryText);
        this.titleView.setTextColor(primaryText);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // If the drawable cannot be loaded, the arrow receives null, clearing any earlier image,
        // and no tint is applied.
        Drawable drawable = ResourceDrawables.getDrawable(context, R.drawable.ic_arrow_right_24);
        Drawable drawable2 = null;
        if (drawable != null) {
            drawable2 = drawable;
            drawable2.setTint(ColorResolver.resolve(ColorRole.SecondaryText));
        }
        this.arrowView.setImageDrawable(drawable2);
    }

    /**
     * Null until setOnTap is called, and replaceable at any time.
     */
    public final Function0 getOnTap() {
        return this.onTap;
    }

    public final void setOnTap(Function0 action) {
        this.onTap = action;
    }
}
