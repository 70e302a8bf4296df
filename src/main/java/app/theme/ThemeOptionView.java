/*
 * A single theme tile: a preview image above a name label, both created lazily by
 * ThemeOptionFactory from the identifier given to the constructor. onInitialize adds the two
 * children, installs constraints and a click listener, then calls applyTheme, which styles the
 * tile from the active flag. setActive only stores that flag, so a change appears on the next
 * applyTheme call.
 */
package app.theme;

import android.content.Context;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.ui.item.ActionClickListener;
import app.ui.transfer.ConstraintSetter;
import app.ui3.BaseView;
import app.ui3.ConstraintSetBuilder;
import app.ui3.PlaceholderImageView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import runtime.LazyHolder;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import layout.ConstraintParams;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ThemeOptionView extends ThemedConstraintLayout implements ThemeAware {
    /**
     * Drives the highlight in applyTheme; false until setActive is called.
     */
    public boolean active;
    public final LazyHolder imageViewLazy;
    /**
     * Must be "system", "light" or "dark" for the preview image to be built; ThemeOptionFactory
     * throws for anything else.
     */
    public final String identifier;
    public final LazyHolder nameLabelLazy;
    public final boolean selectable;

    public ThemeOptionView(Context context, String str) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.identifier = str;
        // The factories receive this before the constructor has finished, which works because the
        // holders run them only on first read, after identifier is assigned.
        this.imageViewLazy = new LazyHolder(new ThemeOptionFactory(context, this, 0));
        this.nameLabelLazy = new LazyHolder(new ThemeOptionFactory(context, this, 1));
        this.selectable = true;
    }

    /**
     * Stacks the image at the top at full width, with the label 12 below it, also full width and
     * pinned to the bottom, so the tile's height is image plus gap plus label.
     */
    public static void applyConstraints(ThemeOptionView themeOptionView, ConstraintSetBuilder constraintSetBuilder) {
        Intrinsics.checkNotNullParameter(constraintSetBuilder, "$this$setConstraints");
        constraintSetBuilder.alignTop(themeOptionView.getImageView(), 0.0f);
        constraintSetBuilder.alignStartAndEnd(themeOptionView.getImageView(), 0.0f);
        constraintSetBuilder.connectTopToBottom(themeOptionView.getNameLabel(), themeOptionView.getImageView(), 12.0f);
        constraintSetBuilder.alignStartAndEnd(themeOptionView.getNameLabel(), 0.0f);
        constraintSetBuilder.alignBottom(themeOptionView.getNameLabel(), 0.0f);
    }

    private final PlaceholderImageView getImageView() {
        return (PlaceholderImageView) this.imageViewLazy.getValue();
    }

    private final BaseView getNameLabel() {
        return (BaseView) this.nameLabelLazy.getValue();
    }

    @Override
    public final void onInitialize() {
        // Image gets a fixed size of DensityUtils.dp(72) wide by DensityUtils.dp(124) tall; the
        // label keeps default layout params.
        addView(getImageView(), new ConstraintParams(DensityUtils.dp(72), DensityUtils.dp(124)));
        addView(getNameLabel());
        setConstraints(new ConstraintSetter(7, this));
        setOnClickListener(new ActionClickListener(14, this));
        // Styles the tile once here so it is coloured before any later theme change.
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        // Padding is 3 when active and 1 otherwise. The rounded background shows through the
        // padding as a border, so the active tile gets the thicker ring.
        int i = 1;
        if (this.active) {
            i = 3;
        }
        PlaceholderImageView imageView = getImageView();
        boolean isActive = this.active;
        ColorRole colorRole = ColorRole.Tint;
        if (!isActive) {
            colorRole = ColorRole.SecondaryBackground;
        }
        List list = ThemeColors.palette;
        // Background colour is Tint when active and SecondaryBackground otherwise, with corner
        // radius dpFloat(13).
        ViewExtensionsKt.setRoundedBackgroundWithOutline(imageView, ColorResolver.resolve(colorRole), DensityUtils.dpFloat(13.0f), false);
        getImageView().setPadding(i, i, i, i);
        BaseView nameLabel = getNameLabel();
        ColorRole colorRole2 = ColorRole.Tint;
        ColorRole colorRole3 = ColorRole.SecondaryText;
        if (!this.active) {
            colorRole2 = colorRole3;
        }
        // Label uses Tint when active and SecondaryText otherwise, matching the background choice
        // above.
        nameLabel.setTextColor(ColorResolver.resolve(colorRole2));
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final void setActive(boolean z) {
        this.active = z;
    }

    @Override
    public final boolean isThemeChanged() {
        // Always true, since selectable is final and set to true in the constructor.
        return this.selectable;
    }
}
