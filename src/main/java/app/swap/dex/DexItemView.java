/*
 * Builds a selectable card for one DEX, showing its icon, name, a price line, a detail line and an
 * optional badge. The constructor builds these children inside an inner root layout and constrains
 * them there. onInitialize then attaches root, stretches it over the card and applies the theme.
 * Together, the selected and best flags pick the card background and the price text paint, and
 * setSelectedDex and applyTheme both recompute them.
 */
package app.swap.dex;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;

import com.tonorganizationae.wallet.R;

import kotlin.NoWhenBranchMatchedException;

import app.wallet.ui2.FontWeight;

import layout.ConstraintParams;
import app.core.ColorUtils;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

import widget.IconView;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.torrerel.air.walletcore.moshi.ApiSwapDexLabel;

import app.wallet.ui4.WidgetFactory;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import app.drawable.GradientPillDrawable;

public final class DexItemView extends ThemedConstraintLayout implements ThemeAware {
    /**
     * When true it shows the badge, and together with selected it switches the background and
     * price text to their gradient forms.
     */
    public boolean best;
    public final IconView iconView;
    /**
     * The first getBadgeLabel call creates the badge, and the constructor's addView makes that
     * call, so the badge exists once construction returns.
     */
    public final Lazy badgeLabelLazy;
    public final BaseView priceLabel;
    public final BaseView detailLabel;
    public final BaseView nameLabel;
    /**
     * Holds every child view, but it joins this card's hierarchy only in onInitialize.
     */
    public final ThemedConstraintLayout root;
    public boolean selected;

    /**
     * Icon at top-start; name beside the icon and vertically aligned with it; price under the
     * icon, spanning the width; detail under the price and 8 above the bottom. The badge gets
     * negative top and end offsets so it sits over the top-end corner, which is why both this card
     * and root disable child clipping.
     */
    public static void applyConstraints(DexItemView dexItemView, ConstraintAligner constraintAligner) {
        Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
        IconView iconView = dexItemView.iconView;
        constraintAligner.alignTop(iconView, 8.0f);
        constraintAligner.alignStart(iconView, 8.0f);
        ConstraintAligner.alignVerticalTo(constraintAligner, dexItemView.nameLabel, iconView);
        constraintAligner.connectStartToEnd(dexItemView.nameLabel, iconView, 8.0f);
        constraintAligner.connectTopToBottom(dexItemView.priceLabel, iconView, 12.0f);
        BaseView baseView = dexItemView.priceLabel;
        constraintAligner.alignStartAndEnd(baseView, 8.0f);
        constraintAligner.connectTopToBottom(dexItemView.detailLabel, dexItemView.priceLabel, 4.0f);
        BaseView baseView2 = dexItemView.detailLabel;
        constraintAligner.alignStartAndEnd(baseView2, 8.0f);
        constraintAligner.alignBottom(dexItemView.detailLabel, 8.0f);
        constraintAligner.alignTop(dexItemView.getBadgeLabel(), -3.0f);
        constraintAligner.alignEnd(dexItemView.getBadgeLabel(), -3.0f);
    }

    private final BaseView getBadgeLabel() {
        return (BaseView) this.badgeLabelLazy.getValue();
    }

    @Override
    public final void onInitialize() {
        // Without this, the badge's negative offsets would be cut off at this card's edges.
        setClipChildren(false);
        addView(this.root);
        setConstraints(new DexConstraintSetter(this, 0));
        applyTheme();
    }

    @Override // app.ui3.ThemeAware
    public final void applyTheme() {
        ThemedConstraintLayout themedConstraintLayout = this.root;
        List list = ThemeColors.themes;
        ViewExtensionsKt.setRoundedBackgroundWithOutline(themedConstraintLayout, ColorResolver.resolve(ColorRole.Background), DensityUtils.toPx(12.0f), false);
        this.nameLabel.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
        this.detailLabel.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
        ViewExtensionsKt.setRoundedBackgroundWithOutline(getBadgeLabel(), ColorResolver.resolve(ColorRole.Green), DensityUtils.toPx(5.0f), false);
        getBadgeLabel().setTextColor(-1);
        // Both state-dependent styles are redone here so they pick up the new theme colours.
        updatePriceStyle();
        updateBackground();
    }

    public final void setBest(boolean z) {
        this.best = z;
        // 0 is VISIBLE and 8 is GONE, so a card that is not best gives its badge no space. This
        // method does not refresh the background or the price paint; they follow the new flag on
        // the next setSelectedDex or applyTheme call.
        getBadgeLabel().setVisibility(this.best ? 0 : 8);
    }

    public final void setSelectedDex(boolean z) {
        this.selected = z;
        updatePriceStyle();
        updateBackground();
    }

    /**
     * There are three cases, each with a 12 corner radius: selected and best gets a
     * GradientPillDrawable, selected alone gets the Tint colour, and unselected gets the
     * SecondaryBackground colour.
     */
    public final void updateBackground() {
        if (this.selected) {
            if (this.best) {
                setBackground(new GradientPillDrawable(true, DensityUtils.toPx(12.0f), true));
                return;
            }
            List list = ThemeColors.themes;
            ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorResolver.resolve(ColorRole.Tint), DensityUtils.toPx(12.0f), false);
            return;
        }
        List list2 = ThemeColors.themes;
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorResolver.resolve(ColorRole.SecondaryBackground), DensityUtils.toPx(12.0f), false);
    }

    public final void updatePriceStyle() {
        if (this.selected) {
            if (this.best) {
                // Gradient width follows the measured price label
                BaseView baseView = this.priceLabel;
                // measure(0, 0) passes UNSPECIFIED specs, so the price label gets its natural width
                // even before layout. Past that width, CLAMP repeats the end colour.
                baseView.measure(0, 0);
                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, baseView.getMeasuredWidth(), 0.0f, new int[]{-12467149, -16738069}, null, Shader.TileMode.CLAMP);
                this.priceLabel.getPaint().setShader(linearGradient);
            } else {
                // The shader is cleared first because a Paint shader overrides the text colour, so
                // a gradient left from an earlier best state would otherwise still show.
                this.priceLabel.getPaint().setShader(null);
                this.priceLabel.setTextColor(ThemeColors.getColor(ColorRole.Tint));
            }
        } else {
            this.priceLabel.getPaint().setShader(null);
            // Alpha 230 out of 255 keeps prices on unselected cards slightly faded compared with
            // full PrimaryText.
            this.priceLabel.setTextColor(ColorUtils.withAlpha(ThemeColors.getColor(ColorRole.PrimaryText), 230));
        }
        // Changing the Paint's shader does not trigger a redraw by itself, so every branch ends
        // with an invalidate.
        this.priceLabel.invalidate();
    }

    public DexItemView(Context context, ApiSwapDexLabel currency2) {
        super(context);
        int i;
        Intrinsics.checkNotNullParameter(currency2, "dex");
        IconView iconView = new IconView(context);
        iconView.setId(View.generateViewId());
        // Only DEDUST, STON and JUPITER have icons; any other label throws
        // NoWhenBranchMatchedException before the text labels are built.
        switch (currency2) {
            case DEDUST:
                i = R.drawable.ic_dex_dedust;
                break;
            case STON:
                i = R.drawable.ic_dex_stonfi;
                break;
            case JUPITER:
                i = R.drawable.ic_swap_30;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        iconView.setImageResource(i);
        this.iconView = iconView;
        BaseView baseView = new BaseView(context);
        baseView.setFont(17.0f, FontWeight.Medium);
        baseView.setText(currency2.getDisplayName());
        this.nameLabel = baseView;
        BaseView baseView2 = new BaseView(context);
        baseView2.setFont(17.0f, FontWeight.Medium);
        baseView2.setTextAlignment(2);
        this.priceLabel = baseView2;
        BaseView baseView3 = new BaseView(context);
        baseView3.setFont(12.0f, FontWeight.Medium);
        baseView3.setTextAlignment(2);
        this.detailLabel = baseView3;
        this.badgeLabelLazy = LazyKt.lazy(new WidgetFactory(context, 13));
        ThemedConstraintLayout themedConstraintLayout = new ThemedConstraintLayout(context);
        themedConstraintLayout.setClipChildren(false);
        themedConstraintLayout.addView(this.iconView, new ConstraintParams(DensityUtils.toPxInt(32), DensityUtils.toPxInt(32)));
        themedConstraintLayout.addView(this.nameLabel);
        themedConstraintLayout.addView(this.priceLabel, new ConstraintParams(-1, -2));
        themedConstraintLayout.addView(this.detailLabel, new ConstraintParams(-1, -2));
        themedConstraintLayout.addView(getBadgeLabel());
        // Mode 1 uses only the child fields assigned above and not root, which is stored on the
        // next line.
        themedConstraintLayout.setConstraints(new DexConstraintSetter(this, 1));
        this.root = themedConstraintLayout;
    }
}
