/*
 * A card that lets the user choose between the VIVID and NEUTRAL theme styles. It holds one
 * ThemeOptionView per style and gives each a ThemeOptionCallback that records the choice in
 * selectedStyle and calls refreshOptions, so the tile matching the selection shows as active. The
 * title, separator drawable and options container are created lazily. onInitialize adds the title
 * and container, applies constraints through callback variant 0, marks the initially active tile
 * and styles the card.
 */
package app.widget.theme;

import app.torrerel.air.airasframework.WidgetConfigurationWindow;

import windows.WidgetConfigurationAction;

import layout.ConstraintParams;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.factory2.ViewFactory;

import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.ui3.ConstraintAligner;

import app.drawable.SeparatorDrawable;
import app.drawable.factory.SeparatorDrawableFactory;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import app.widget.style.ThemeStyle;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeSelectorView extends ThemedConstraintLayout implements ThemeAware {
    public final Lazy titleLabelDelegate;
    public final Lazy separatorDelegate;
    public final ThemeOptionView vividOption;
    public final ThemeOptionView neutralOption;
    public final Lazy themeViewDelegate;
    /**
     * Starts as VIVID. Tiles compare it by reference against their identifier to decide which one
     * is active.
     */
    public ThemeStyle selectedStyle;

    public ThemeSelectorView(WidgetConfigurationWindow windowContext) {
        super(windowContext);
        this.titleLabelDelegate = LazyKt.lazy(new WidgetConfigurationAction(windowContext, 1));
        this.separatorDelegate = LazyKt.lazy(new SeparatorDrawableFactory(6));
        // Callback variants 1 and 2 both set selectedStyle to the ThemeStyle they receive and then
        // refresh the tiles.
        this.vividOption = new ThemeOptionView(windowContext, ThemeStyle.VIVID, new ThemeOptionCallback(this, 1));
        this.neutralOption = new ThemeOptionView(windowContext, ThemeStyle.NEUTRAL, new ThemeOptionCallback(this, 2));
        this.themeViewDelegate = LazyKt.lazy(new ViewFactory(20, windowContext, this));
        this.selectedStyle = ThemeStyle.VIVID;
    }

    public static void setupConstraints(ThemeSelectorView themeSelectorView, ConstraintAligner constraintAligner) {
        Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
        constraintAligner.alignTop(themeSelectorView.getTitleLabel(), 16.0f);
        constraintAligner.alignStart(themeSelectorView.getTitleLabel(), 20.0f);
        // The options container sits 24 below the title, spans the full width and ends 20 above
        // the bottom, so it determines the card's height below the title.
        constraintAligner.connectTopToBottom(themeSelectorView.getThemeView(), themeSelectorView.getTitleLabel(), 24.0f);
        constraintAligner.alignStartAndEnd(themeSelectorView.getThemeView(), 0.0f);
        constraintAligner.alignBottom(themeSelectorView.getThemeView(), 20.0f);
    }

    private final BaseView getTitleLabel() {
        return (BaseView) this.titleLabelDelegate.getValue();
    }

    private final SeparatorDrawable getSeparatorBackgroundDrawable() {
        return (SeparatorDrawable) this.separatorDelegate.getValue();
    }

    private final ThemedConstraintLayout getThemeView() {
        return (ThemedConstraintLayout) this.themeViewDelegate.getValue();
    }

    @Override
    public final void onInitialize() {
        addView(getTitleLabel());
        addView(getThemeView(), new ConstraintParams(0, -2));
        setConstraints(new ThemeOptionCallback(this, 0));
        for (ThemeOptionView themeOptionView : new ThemeOptionView[]{this.vividOption, this.neutralOption}) {
            // Only the active flags are set here; applyTheme is not called on the tiles, unlike in
            // refreshOptions.
            themeOptionView.setActive(this.selectedStyle == themeOptionView.getIdentifier());
        }
        applyTheme();
    }

    public final void refreshOptions() {
        for (ThemeOptionView themeOptionView : new ThemeOptionView[]{this.vividOption, this.neutralOption}) {
            themeOptionView.setActive(this.selectedStyle == themeOptionView.getIdentifier());
            // applyTheme must follow setActive, since setActive alone changes no colors, borders
            // or fonts.
            themeOptionView.applyTheme();
        }
    }

    @Override
    public final void applyTheme() {
        List list = ThemeColors.values;
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorResolver.resolve(ColorRole.Background), DensityUtils.dpToPxFloat(ActionConfig.cornerRadius), false);
        getTitleLabel().setTextColor(ColorResolver.resolve(ColorRole.Tint));
    }

    public final ThemeStyle getSelectedStyle() {
        return this.selectedStyle;
    }

    public final void setSelectedStyle(ThemeStyle themeStyle) {
        // Changing the style through this setter does not restyle the tiles; call refreshOptions
        // afterwards to show the new choice.
        Intrinsics.checkNotNullParameter(themeStyle, "<set-?>");
        this.selectedStyle = themeStyle;
    }
}
