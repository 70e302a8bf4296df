package app.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import localization.Strings;
import theme.ColorRole;
import theme.ThemeColors;

/**
 * The notice in place of the receive link row for view-only accounts: one line of text on the
 * page's background. updateTheme recolours it.
 */
public class NoticeView extends LinearLayout {
    public final BaseView label;

    public NoticeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dp(16);
        setPadding(padding, padding, padding, padding);
        this.label = new BaseView(context);
        this.label.setGravity(Gravity.CENTER);
        this.label.setText(Strings.translate("This is a view-only wallet"));
        addView(this.label, new LinearLayout.LayoutParams(-1, -2));
        updateTheme();
    }

    public final void updateTheme() {
        setBackgroundColor(ThemeColors.color(ColorRole.Background));
        this.label.setTextColor(ThemeColors.color(ColorRole.SecondaryText));
    }
}
