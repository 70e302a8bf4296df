/*
 * Builds a status line: a horizontal LinearLayout holding a 20dp icon and a single-line label, set
 * inside a cell that is laid out by the constraint applier. setStatus changes what the line shows,
 * and applyTheme tints the icon and the text alike, once at construction and again on theme
 * changes.
 */
package payment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import accounts.ConstraintsApplier;
import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontWeight;
import layout.ConstraintParams;
import theme.ColorResolver;
import theme.ColorRole;
import widget.IconView;

/**
 * The state line of a WalletConnect payment: an icon and a text in one centred row, such as the
 * payment being processed or done. The row is laid out by ConstraintsApplier kind 5.
 */
public final class PaymentStatusView extends CellView implements ThemeAware {
    public final LinearLayout row;
    public final IconView icon;
    public final BaseView label;

    public PaymentStatusView(Context context) {
        super(context, new ConstraintParams(-1, -2), 0);
        IconView iconView = new IconView(context);
        this.icon = iconView;
        BaseView baseView = new BaseView(context);
        baseView.setFont(15.0f, FontWeight.Medium);
        baseView.setSingleLine();
        this.label = baseView;
        LinearLayout linearLayout = new LinearLayout(context);
        // Only the row gets an id, because it is the one child the constraints place.
        linearLayout.setId(View.generateViewId());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(iconView, new LinearLayout.LayoutParams(DensityUtils.dp(20), DensityUtils.dp(20)));
        // The label wraps its text and keeps a 6dp gap after the icon.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
        labelParams.setMarginStart(DensityUtils.dp(6));
        linearLayout.addView(baseView, labelParams);
        this.row = linearLayout;
        addView(linearLayout, new ConstraintParams(-2, -2));
        setConstraints(new ConstraintsApplier(5, this));
        applyTheme();
    }

    /** Shows the state: its icon (0 for none) and its text. */
    public final void setStatus(int iconRes, CharSequence text) {
        if (iconRes != 0) {
            this.icon.setImageResource(iconRes);
            this.icon.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no room and the label, still
            // 6dp from the start, moves into its place.
            this.icon.setVisibility(View.GONE);
        }
        this.label.setText(text);
    }

    @Override
    public void applyTheme() {
        // The colour filter tints the icon image in the same secondary colour as the text.
        this.label.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
        this.icon.setColorFilter(ColorResolver.resolve(ColorRole.SecondaryText));
    }
}
