/*
 * Builds a reusable 56dp settings row with an icon, a title and a value, filled by bind for each
 * item. The constructor creates the children, lays them out in a lambda given to setConstraints,
 * and installs one click listener that calls whatever onTap the last bind stored. bind also
 * records the item and its place in the section. constrainContent places an extra view at the
 * row's end, and applyTheme colours the title and value.
 */
package rows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import items.SettingsItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import theme.ColorRole;
import theme.ThemeColors;
import widget.IconView;

/**
 * A 56dp row of a settings list: the item's icon at the start, its title after it and its value
 * at the end. A tap runs the action bound with the item.
 */
public final class SettingsRowView extends ThemedConstraintLayout implements ThemeAware {
    public final int kind;
    public final IconView iconView;
    public final BaseView titleView;
    public final BaseView valueView;
    /**
     * Reassigned by each bind, so it belongs to whichever item was bound last.
     */
    public SettingsItem item;
    public boolean isFirst;
    public boolean isLast;
    public boolean showSeparator;
    /**
     * Read at tap time, not when the listener is made, so binding a new item swaps the action
     * without a new listener.
     */
    public Function0 onTap;

    public SettingsRowView(Context context, int kind) {
        super(context, new ViewGroup.LayoutParams(-1, DensityUtils.dp(56)));
        this.kind = kind;
        this.iconView = new IconView(context);
        this.titleView = new BaseView(context);
        this.titleView.setTextStyle(16.0f, null);
        this.titleView.setSingleLine(true);
        this.valueView = new BaseView(context);
        this.valueView.setTextStyle(16.0f, null);
        this.valueView.setSingleLine(true);
        addView(this.iconView, new ConstraintLayout.LayoutParams(DensityUtils.dp(30), DensityUtils.dp(30)));
        addView(this.titleView, new ConstraintLayout.LayoutParams(0, -2));
        addView(this.valueView, new ConstraintLayout.LayoutParams(-2, -2));
        setConstraints(aligner -> {
            aligner.toStart(this.iconView, 16.0f);
            aligner.toCenterY(this.iconView, 0.0f);
            aligner.startToEnd(this.titleView, this.iconView, 16.0f);
            // The title's width of 0 between the icon (+16) and the value (−8) means a long title
            // is cut before the value. The value keeps its full width because it wraps its
            // content.
            aligner.endToStart(this.titleView, this.valueView, 8.0f);
            aligner.toCenterY(this.titleView, 0.0f);
            aligner.toEnd(this.valueView, 16.0f);
            aligner.toCenterY(this.valueView, 0.0f);
            return Unit.INSTANCE;
        });
        setOnClickListener(v -> {
            // A tap before any bind, or after binding a null action, does nothing.
            if (this.onTap != null) {
                this.onTap.invoke();
            }
        });
        applyTheme();
    }

    /** Shows the item; the row's place in its section is kept with it. */
    public final void bind(SettingsItem settingsItem, Object extra, boolean isFirst, boolean isLast, boolean showSeparator, Function0 onTap) {
        this.item = settingsItem;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.showSeparator = showSeparator;
        this.onTap = onTap;
        // Without an icon resource, the icon is GONE instead of blank.
        if (settingsItem.iconRes != null) {
            this.iconView.setImageResource(settingsItem.iconRes);
            this.iconView.setVisibility(View.VISIBLE);
        } else {
            this.iconView.setVisibility(View.GONE);
        }
        this.titleView.setText(settingsItem.title);
        // A null value is shown as an empty string, which also clears any text left from an
        // earlier item.
        this.valueView.setText(settingsItem.value != null ? settingsItem.value : "");
    }

    /** A view added to the row sits at its end, centred vertically, after the title. */
    public static void constrainContent(View content, SettingsRowView row, app.ui3.ConstraintAligner constraints) {
        // The extra view is held 16 from the end, the same margin the value uses.
        constraints.toEnd(content, 16.0f);
        constraints.toCenterY(content, 0.0f);
    }

    @Override
    public void applyTheme() {
        this.titleView.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        this.valueView.setTextColor(ThemeColors.get(ColorRole.SecondaryText));
    }
}
