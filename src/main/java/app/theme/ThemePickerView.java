/*
 * Settings card for choosing the app theme: a localized "Theme" header above a lazily built row
 * view, with the three ThemeOptionView tiles for system, light and dark held as fields.
 * onInitialize adds the header and row, installs ThemeRowConstraints kind 0 for the card's own
 * layout, and styles the card. applyTheme paints the rounded card background and flags as active
 * the option whose identifier equals the stored current theme, clearing the others.
 */
package app.theme;

import android.content.Context;

import java.util.List;

import app.core.ViewExtensionsKt;
import app.core.DensityUtils;
import app.core2.ActionConfig;
import app.drawable.SeparatorDrawable;
import app.session.AnimationCallback;
import app.ui.factory2.ViewFactory;
import app.ui3.ConstraintSetBuilder;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.article.web.KeyValueStorage;

import runtime.LazyHolder;
import v5.HeaderCell;
import v5.Size2;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import layout.ConstraintParams;
import kotlin.jvm.internal.Intrinsics;

import localization.Strings;

import account.AccountIds;

public final class ThemePickerView extends ThemedConstraintLayout implements ThemeAware {
    /**
     * Created on first read by AnimationCallback kind 27 and cast to SeparatorDrawable by its
     * getter.
     */
    public final LazyHolder separatorBackgroundLazy;
    public final boolean selectable;
    public final ThemeOptionView systemOption;
    public final ThemeOptionView lightOption;
    public final ThemeOptionView darkOption;
    /**
     * Row container, built on first read by ViewFactory kind 6 with this picker; getThemeView
     * casts it to ThemedConstraintLayout.
     */
    public final LazyHolder themeViewLazy;
    public final HeaderCell titleView;

    public ThemePickerView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        HeaderCell headerCell = new HeaderCell(context, 20.0f);
        Object obj = Strings.INSTANCE;
        headerCell.setTitle(Strings.localize("Theme"), ColorRole.Tint, Size2.NORMAL);
        this.titleView = headerCell;
        this.separatorBackgroundLazy = new LazyHolder(new AnimationCallback(27));
        // All three options exist from construction, so applyTheme can set their flags whenever
        // the row view is built.
        ThemeOptionView themeOptionView = new ThemeOptionView(context, "system");
        this.systemOption = themeOptionView;
        this.lightOption = new ThemeOptionView(context, "light");
        this.darkOption = new ThemeOptionView(context, "dark");
        this.themeViewLazy = new LazyHolder(new ViewFactory(6, context, this));
        this.selectable = true;
    }

    /**
     * Header sits at top-start. The row is placed 8 below it, spans the full width and ends 20
     * above the bottom, so the card's height follows the header and the row.
     */
    public static void applyConstraints(ThemePickerView themePickerView, ConstraintSetBuilder constraintSetBuilder) {
        Intrinsics.checkNotNullParameter(constraintSetBuilder, "$this$setConstraints");
        HeaderCell headerCell = themePickerView.titleView;
        constraintSetBuilder.alignTop(headerCell, 0.0f);
        constraintSetBuilder.alignStart(headerCell, 0.0f);
        constraintSetBuilder.connectTopToBottom(themePickerView.getThemeView(), headerCell, 8.0f);
        constraintSetBuilder.alignStartAndEnd(themePickerView.getThemeView(), 0.0f);
        constraintSetBuilder.alignBottom(themePickerView.getThemeView(), 20.0f);
    }

    private final SeparatorDrawable getSeparatorBackgroundDrawable() {
        return (SeparatorDrawable) this.separatorBackgroundLazy.getValue();
    }

    private final ThemedConstraintLayout getThemeView() {
        return (ThemedConstraintLayout) this.themeViewLazy.getValue();
    }

    @Override
    public final void onInitialize() {
        addView(this.titleView);
        // Width 0 lets the start and end constraints in applyConstraints stretch the row across
        // the card, and the height wraps its content.
        addView(getThemeView(), new ConstraintParams(0, -2));
        // Kind 0 routes back to applyConstraints above.
        setConstraints(new ThemeRowConstraints(this, 0));
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        List list = ThemeColors.palette;
        // Card background uses the Background role, with corner radius ActionConfig.CORNER_RADIUS
        // converted by dpFloat.
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorResolver.resolve(ColorRole.Background), DensityUtils.dpFloat(ActionConfig.CORNER_RADIUS), false);
        KeyValueStorage keyValueStorage = AccountIds.INSTANCE;
        // Read again on every applyTheme, so a changed stored theme is picked up on the next call.
        String currentTheme = AccountIds.currentTheme();
        for (ThemeOptionView themeOptionView : new ThemeOptionView[]{this.systemOption, this.lightOption, this.darkOption}) {
            // An exact string match marks one option active and clears the others; if the stored
            // value matches none, all three end up inactive. Only the flags change here, and each
            // tile restyles when its own applyTheme runs.
            themeOptionView.setActive(currentTheme.equals(themeOptionView.getIdentifier()));
        }
    }

    @Override
    public final boolean isThemeChanged() {
        // Always true, since selectable is final and set to true in the constructor.
        return this.selectable;
    }
}
