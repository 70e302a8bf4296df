package app.selection;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.actions.ClickHandler;
import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontWeight;

import kotlin.jvm.functions.Function1;

import theme.ColorRole;

/**
 * A row of a single-choice list: the item's title and a check mark when it is the selected one.
 * A tap hands the item to onSelected (ClickHandler kind 20).
 */
public final class SelectableRowView extends LinearLayout implements ThemeAware {
    public final BaseView titleView;
    public final BaseView checkView;
    public Object item;
    public Function1 onSelected;

    public SelectableRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp(16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(DensityUtils.dp(50));
        titleView = new BaseView(context);
        titleView.setFont(16.0f, FontWeight.Regular);
        checkView = new BaseView(context);
        checkView.setFont(16.0f, FontWeight.Medium);
        checkView.setText("\u2713");
        addView(titleView, new LayoutParams(0, -2, 1.0f));
        addView(checkView, new LayoutParams(-2, -2));
        setOnClickListener(new ClickHandler(20, this));
        applyTheme();
    }

    /** Shows item under title, checked or not. */
    public final void bind(Object item, String title, boolean selected) {
        this.item = item;
        titleView.setText(title);
        checkView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void applyTheme() {
        titleView.setTextColor(ColorRole.PrimaryText);
        checkView.setTextColor(ColorRole.Tint);
    }
}
