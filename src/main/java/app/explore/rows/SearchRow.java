/*
 * Renders a full-width, 50dp row with a search icon and one line of text showing a keyword, and
 * the whole row is clickable. The icon view comes from a ViewFactory given this row, and the label
 * from a SettingsViewFactory; both are created lazily. onInitialize attaches them, applies
 * constraints, installs the click listener and themes the row once. bindKeyword then stores the
 * keyword and the last-item flag and themes the row again.
 */
package app.explore.rows;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tonorganizationae.wallet.R;

import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import app.explore.ItemListener;

import app.settings.rows.SettingsViewFactory;

import app.ui.factory2.ViewFactory;
import app.ui.item.ActionClickListener;
import app.ui.transfer.ConstraintSetter;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.appcompat.widget.AppCompatImageView;

import theme.ColorResolver;
import theme.ColorRole;

public final class SearchRow extends CellView implements ThemeAware {
    public boolean isLastItem;
    public final ItemListener listener;
    public final Drawable searchIcon;
    public final Lazy searchImageLazy;
    public final Lazy titleLazy;
    /**
     * Starts as "" and is replaced on each bind or setKeyword; the views change only through
     * bindKeyword.
     */
    public String keyword;

    public SearchRow(Context context, ItemListener listener) {
        super(context, new ConstraintLayout.LayoutParams(-1, DensityUtils.dp(50)), 0);
        this.listener = listener;
        // The drawable may be null, which is why both tinting sites check for it. It is tinted
        // here so it already has the secondary text color before the first applyTheme.
        Drawable drawable = ResourceDrawables.getDrawable(context, R.drawable.ic_search_24);
        if (drawable != null) {
            drawable.setTint(ColorResolver.getColor(ColorRole.SecondaryText));
        }
        this.searchIcon = drawable;
        this.searchImageLazy = LazyKt.lazy(new ViewFactory(13, context, this));
        this.titleLazy = LazyKt.lazy(new SettingsViewFactory(context, 21));
        this.keyword = "";
    }

    /**
     * The icon sits 16 from the start, and the title sits between 56 from the start and 16 from
     * the end; both are centered vertically in the 50dp row.
     */
    public static void applyConstraints(SearchRow searchRow, ConstraintAligner constraintAligner) {
        constraintAligner.toStart(searchRow.getSearchImageView(), 16.0f);
        constraintAligner.toCenterY(searchRow.getSearchImageView(), 0.0f);
        constraintAligner.toTopById(searchRow.getTitleLabel().getId(), 0.0f);
        constraintAligner.toStart(searchRow.getTitleLabel(), 56.0f);
        constraintAligner.toEnd(searchRow.getTitleLabel(), 16.0f);
        constraintAligner.toCenterY(searchRow.getTitleLabel(), 0.0f);
    }

    private final AppCompatImageView getSearchImageView() {
        return (AppCompatImageView) this.searchImageLazy.getValue();
    }

    private final BaseView getTitleLabel() {
        return (BaseView) this.titleLazy.getValue();
    }

    @Override
    public final void onInitialize() {
        addView(getSearchImageView(), new ConstraintLayout.LayoutParams(DensityUtils.dp(24), DensityUtils.dp(24)));
        addView(getTitleLabel(), new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintSetter(13, this));
        // The listener is set once here and receives the row itself; bindKeyword never replaces
        // it.
        setOnClickListener(new ActionClickListener(20, this));
        applyTheme();
    }

    /**
     * The keyword is stored before the label text is set, and isLastItem is stored before
     * applyTheme, so the rounding reflects the new flag.
     */
    public final void bindKeyword(String str, boolean z) {
        this.keyword = str;
        this.isLastItem = z;
        BaseView titleLabel = getTitleLabel();
        titleLabel.setText(str);
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        Drawable drawable = this.searchIcon;
        if (drawable != null) {
            drawable.setTint(ColorResolver.getColor(ColorRole.SecondaryText));
        }
        // Only a last row passes the ActionConfig radius, converted by DensityUtils.dpF, as the
        // last radius argument; all other rows pass 0.
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.getColor(ColorRole.Background), 0.0f, this.isLastItem ? DensityUtils.dpF(ActionConfig.cornerRadius) : 0.0f);
        setRippleBackground(ColorResolver.getColor(ColorRole.BackgroundRipple), 0.0f, this.isLastItem ? DensityUtils.dpF(ActionConfig.cornerRadius) : 0.0f);
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final void setKeyword(String str) {
        this.keyword = str;
    }

    /**
     * Stores the flag only; the rounding changes on the next applyTheme.
     */
    public final void setLastItem(boolean isLastItem) {
        this.isLastItem = isLastItem;
    }
}
