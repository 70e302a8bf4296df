package widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.wallet.ui2.FontWeight;

import theme.ColorRole;

/**
 * Header area of a tab page: the page title, large and bold, at the start of a bar of fixed
 * height that the page's list scrolls under.
 */
public final class PageHeader extends FrameLayout {
    public final BaseView titleView;

    public PageHeader(Context context, String title) {
        super(context);
        setMinimumHeight(DensityUtils.dp(56));
        titleView = new BaseView(context);
        titleView.setFont(22.0f, FontWeight.Medium);
        titleView.setTextColor(ColorRole.PrimaryText);
        titleView.setSingleLine();
        titleView.setText(title);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        params.setMarginStart(DensityUtils.dp(20));
        addView(titleView, params);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }
}
