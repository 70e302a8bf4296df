/*
 * One selectable tile in the theme picker: a 155dp preview above a name label, with a rounded
 * border that reflects whether it is the active choice. Both children are built lazily by
 * ThemeItemFactory on first access. onInitialize adds the children, installs constraints and a
 * click listener, then styles the view. applyTheme reads the active flag, so after setActive a
 * caller must call applyTheme, as ThemeSelectorView.refreshOptions does.
 */
package app.widget.theme;

import android.view.View;

import app.torrerel.air.airasframework.WidgetConfigurationWindow;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import layout.ConstraintParams;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.item.ActionClickListener;

import app.ui.transfer.ConstraintSetter;

import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.ui3.ConstraintAligner;

import functions.ActionCallback;

import app.widget.style.ThemeStyle;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeOptionView extends ThemedConstraintLayout implements ThemeAware {
    public final ThemeStyle identifier;
    /**
     * ThemeSelectorView passes a callback that takes a ThemeStyle, stores it as the selected style
     * and restyles both tiles.
     */
    public final ActionCallback onSelect;
    /**
     * Set only through setActive. It has no visual effect until applyTheme runs again.
     */
    public boolean active;
    public final Lazy previewViewDelegate;
    public final Lazy nameLabelDelegate;

    public ThemeOptionView(WidgetConfigurationWindow windowContext, ThemeStyle identifier, ActionCallback onSelect) {
        super(windowContext);
        this.identifier = identifier;
        this.onSelect = onSelect;
        this.previewViewDelegate = LazyKt.lazy(new ThemeItemFactory(windowContext, this, 0));
        this.nameLabelDelegate = LazyKt.lazy(new ThemeItemFactory(windowContext, this, 1));
    }

    private final View getPreviewView() {
        Object value = this.previewViewDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (View) value;
    }

    private final BaseView getNameLabel() {
        return (BaseView) this.nameLabelDelegate.getValue();
    }

    @Override
    public final void onInitialize() {
        // The preview is fixed at 155 by 155 dp. The label is added with default layout
        // parameters, and its placement comes from the constraints installed next.
        addView(getPreviewView(), new ConstraintParams(DensityUtils.dpToPx(155), DensityUtils.dpToPx(155)));
        addView(getNameLabel());
        setConstraints(new ConstraintSetter(19, this));
        setOnClickListener(new ActionClickListener(24, this));
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        View previewView = getPreviewView();
        List list = ThemeColors.values;
        ViewExtensionsKt.setRoundedBackgroundWithOutline(previewView, ColorResolver.resolve(ColorRole.Background), DensityUtils.dpToPxFloat(20.0f), true);
        float firstRadius = DensityUtils.dpToPxFloat(20.0f);
        float secondRadius = DensityUtils.dpToPxFloat(20.0f);
        boolean isActive = this.active;
        ColorRole colorRole = ColorRole.Tint;
        // Inactive tiles get a Separator-colored border of width 2, and the active tile gets a
        // Tint-colored border of width 3, both on 20dp corners.
        ViewExtensionsKt.setGradientBackground(this, 0, firstRadius, firstRadius, secondRadius, secondRadius, ColorResolver.resolve(!isActive ? ColorRole.Separator : colorRole), !isActive ? 2 : 3);
        ThemedConstraintLayout.applyRipple(this, ColorResolver.resolve(ColorRole.BackgroundRipple), DensityUtils.dpToPxFloat(20.0f), 4);
        // Label color and weight follow the same flag: SecondaryText and Regular when inactive,
        // Tint and Medium when active.
        getNameLabel().setTextColor(ColorResolver.resolve(!this.active ? ColorRole.SecondaryText : colorRole));
        getNameLabel().setFont(FontLoader.fontSize(16.0f), this.active ? FontWeight.Medium : FontWeight.Regular);
    }

    public final ThemeStyle getIdentifier() {
        return this.identifier;
    }

    public final ActionCallback getOnSelect() {
        return this.onSelect;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public static void setupConstraints(ThemeOptionView themeOptionView, ConstraintAligner constraintAligner) {
        Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
        // The preview is inset 3 from the top, start and end. The label sits 8 below the preview,
        // spans the full width and ends 8 above the bottom, so the label determines where the
        // tile's height ends.
        constraintAligner.alignTop(themeOptionView.getPreviewView(), 3.0f);
        constraintAligner.alignStartAndEnd(themeOptionView.getPreviewView(), 3.0f);
        constraintAligner.connectTopToBottom(themeOptionView.getNameLabel(), themeOptionView.getPreviewView(), 8.0f);
        constraintAligner.alignStartAndEnd(themeOptionView.getNameLabel(), 0.0f);
        constraintAligner.alignBottom(themeOptionView.getNameLabel(), 8.0f);
    }
}
