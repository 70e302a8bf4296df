/*
 * A row cell with a 28dp icon slot and a translated label. The slot stacks a static arrow icon
 * under a spinner view, and setExpanded swaps their alphas, with or without a 300ms cross-fade.
 * The spinner drawable is owned here, but drawn and invalidated through arrowView, which reads
 * expanded to decide whether to accept its callbacks. applyTheme recolours the ripple background,
 * the arrow icon and the spinner. It runs once at the end of construction, after every child
 * exists. The tap action is held in onTapListener through getOnTap and setOnTap.
 */
package app.wallet.ui4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.tonorganizationae.wallet.R;

import app.wallet.ui2.FontLoader;

import layout.ConstraintParams;

import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import shapes.ShapeFactory;

import app.ui.item.ActionClickListener;

import widget.IconView;

import app.ui3.ThemeAware;
import app.ui3.BaseView;
import app.ui3.CellView;

import app.ui.transfer.ConstraintSetter;

import localization.Strings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorRole;
import theme.ThemeColors;

import app.drawable.SpinnerDrawable;
import app.drawable.TintableRippleDrawable;

public final class LoadMoreButton extends CellView implements ThemeAware {
    /**
     * Square ripple background of ActionConfig.size dp, installed with setBackground and
     * recoloured by applyTheme.
     */
    public final TintableRippleDrawable background;
    public final ArrowIconView arrowView;
    public final FrameLayout iconContainer;
    public final BaseView label;
    public final IconView chevronView;
    /**
     * This drawable is not a view background, so only arrowView draws it. Its callback is
     * arrowView.
     */
    public final SpinnerDrawable chevronDrawable;
    /**
     * Stays null until setOnTap is called.
     */
    public Function0 onTapListener = null;
    /**
     * Starts false to match the initial alphas: the icon is visible and the spinner is at 0.
     * ArrowIconView.verifyDrawable reads it.
     */
    public boolean expanded;

    public LoadMoreButton(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        TintableRippleDrawable background = ShapeFactory.create(null, 0.0f, 0.0f, DensityUtils.dp(ActionConfig.size), DensityUtils.dp(ActionConfig.size));
        this.background = background;
        IconView iconView = new IconView(context);
        iconView.setId(View.generateViewId());
        this.chevronView = iconView;
        SpinnerDrawable spinnerDrawable = new SpinnerDrawable(DensityUtils.dp(16.0f), DensityUtils.dp(0.5f));
        ArrowIconView arrowIconView = new ArrowIconView(context, this);
        arrowIconView.setId(View.generateViewId());
        // Hidden at first so only the arrow icon shows while expanded is false.
        arrowIconView.setAlpha(0.0f);
        // Makes the drawable's invalidations reach arrowIconView, whose verifyDrawable decides
        // whether they are accepted.
        spinnerDrawable.setCallback(arrowIconView);
        this.chevronDrawable = spinnerDrawable;
        this.arrowView = arrowIconView;
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setId(View.generateViewId());
        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the arrow icon keeps its own size,
        // centred in the slot.
        frameLayout.addView(iconView, new FrameLayout.LayoutParams(-2, -2, 17));
        // 28dp matches the square ArrowIconView.onDraw lays the spinner out in.
        frameLayout.addView(arrowIconView, new FrameLayout.LayoutParams(DensityUtils.dp(28), DensityUtils.dp(28), 17));
        this.iconContainer = frameLayout;
        BaseView baseView = new BaseView(context);
        baseView.setTextStyle(FontLoader.sp(16.0f), null);
        baseView.setTextColor(ColorRole.Tint);
        Object obj = Strings.INSTANCE;
        baseView.setText(Strings.translate("Load 5 More Wallets"));
        this.label = baseView;
        setBackground(background);
        // getLayoutParams() must already be non-null here, since it is dereferenced directly; the
        // cell is fixed at 50dp tall.
        getLayoutParams().height = DensityUtils.dp(50);
        addView(frameLayout, new ConstraintParams(DensityUtils.dp(28), DensityUtils.dp(28)));
        addView(baseView);
        setConstraints(new ConstraintSetter(16, this));
        setOnClickListener(new ActionClickListener(22, this));
        // Runs last, so every drawable and child it touches already exists. It can be called again
        // later to recolour.
        applyTheme();
    }

    // Switches between the arrow icon and the spinner, optionally with a fade.
    public final void setExpanded(boolean isExpanded, boolean animate) {
        // Calls with the current state do nothing, so repeating a call never restarts a fade.
        if (this.expanded != isExpanded) {
            this.expanded = isExpanded;
            IconView iconView = this.chevronView;
            // Both running animations are cancelled first. Otherwise a fade from an earlier toggle
            // could finish later and overwrite the alpha set below.
            iconView.animate().cancel();
            ArrowIconView arrowIconView = this.arrowView;
            arrowIconView.animate().cancel();
            if (animate) {
                if (isExpanded) {
                    ViewExtensionsKt.fadeOut(iconView, 300L, 0f, null);
                    ViewExtensionsKt.fadeIn(arrowIconView, 300L, null);
                    // Forces an immediate redraw of the spinner; verifyDrawable now accepts it
                    // because expanded is already true.
                    arrowIconView.invalidate();
                    return;
                }
                ViewExtensionsKt.fadeIn(iconView, 300L, null);
                // The spinner fades out after expanded is false, and verifyDrawable keeps
                // accepting its callbacks until alpha reaches 0.
                ViewExtensionsKt.fadeOut(arrowIconView, 300L, 0f, null);
                return;
            }
            // The path without animation sets both alphas at once; for example, isExpanded true
            // gives icon 0 and spinner 1.
            iconView.setAlpha(isExpanded ? 0.0f : 1.0f);
            arrowIconView.setAlpha(isExpanded ? 1.0f : 0.0f);
            if (isExpanded) {
                arrowIconView.invalidate();
            }
        }
    }

    @Override // app.ui3.ThemeAware
    public final void applyTheme() {
        int color = ThemeColors.color(ColorRole.Background);
        TintableRippleDrawable tintableRippleDrawable = this.background;
        // The resting colour is Background and the touch ripple uses SecondaryBackground.
        tintableRippleDrawable.setContentColor(color);
        tintableRippleDrawable.setRippleColor(ThemeColors.color(ColorRole.SecondaryBackground));
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Drawable drawable = ResourceDrawables.get(context, R.drawable.ic_arrow_bottom_24);
        // Throws if the arrow resource lookup returns null.
        Intrinsics.checkNotNull(drawable);
        ColorRole colorRole = ColorRole.Tint;
        drawable.setTint(ThemeColors.color(colorRole));
        this.chevronView.setImageDrawable(drawable);
        // The arrow and the spinner share the Tint colour; arrowView is invalidated afterwards so
        // the spinner repaints in it.
        this.chevronDrawable.setColor(ThemeColors.color(colorRole));
        this.arrowView.invalidate();
    }

    public final Function0 getOnTap() {
        return this.onTapListener;
    }

    public final void setOnTap(Function0 action) {
        this.onTapListener = action;
    }
}
