/*
 * Builds one fixed-height payment row from an icon and four single-line labels, each with its own
 * generated id, then hands the layout to the constraint applier. The constructor runs applyTheme
 * once, so the labels are coloured before any theme change arrives. bind fills the views, and
 * applyTheme recolours them on later theme changes.
 */
package payment;

import android.content.Context;
import android.view.View;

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
 * One line of a WalletConnect payment: the avatar, then the name over the amount on the start
 * side, and a title over a subtitle on the end side. Laid out by ConstraintsApplier kind 7.
 */
public final class PaymentRowView extends CellView implements ThemeAware {
    public final IconView avatar;
    public final BaseView nameView;
    public final BaseView titleView;
    public final BaseView amountView;
    public final BaseView subtitleView;

    public PaymentRowView(Context context) {
        super(context, new ConstraintParams(-1, DensityUtils.dp(60)), 0);
        IconView iconView = new IconView(context);
        // Every view gets a generated id before setConstraints runs, because constraints join
        // views by id.
        iconView.setId(View.generateViewId());
        this.avatar = iconView;
        this.nameView = label(context, 16.0f, FontWeight.Medium);
        this.titleView = label(context, 16.0f, FontWeight.Regular);
        this.amountView = label(context, 14.0f, FontWeight.Regular);
        this.subtitleView = label(context, 14.0f, FontWeight.Regular);
        // The avatar is a fixed 40dp square inside the 60dp row.
        addView(iconView, new ConstraintParams(DensityUtils.dp(40), DensityUtils.dp(40)));
        addView(this.nameView, new ConstraintParams(-2, -2));
        addView(this.titleView, new ConstraintParams(-2, -2));
        addView(this.amountView, new ConstraintParams(-2, -2));
        addView(this.subtitleView, new ConstraintParams(-2, -2));
        // This runs only after all five views are added, so each view the applier refers to is
        // already a child.
        setConstraints(new ConstraintsApplier(7, this));
        applyTheme();
    }

    /**
     * Single-line labels keep the two stacked texts on each side inside the fixed 60dp height.
     */
    private static BaseView label(Context context, float size, FontWeight weight) {
        BaseView view = new BaseView(context);
        view.setId(View.generateViewId());
        view.setFont(size, weight);
        view.setSingleLine();
        return view;
    }

    /** Fills the row; a null text leaves its view empty. */
    public final void bind(int avatarRes, CharSequence name, CharSequence title, CharSequence amount, CharSequence subtitle) {
        // An avatarRes of 0 sets no image, so a reused row keeps whatever avatar it showed before.
        if (avatarRes != 0) {
            this.avatar.setImageResource(avatarRes);
        }
        this.nameView.setText(name);
        this.titleView.setText(title);
        this.amountView.setText(amount);
        this.subtitleView.setText(subtitle);
    }

    @Override
    public void applyTheme() {
        // Colours are resolved on each call, so a theme switch picks up the new values. Name and
        // title get the primary colour; amount and subtitle get the secondary one.
        int primary = ColorResolver.resolve(ColorRole.PrimaryText);
        int secondary = ColorResolver.resolve(ColorRole.SecondaryText);
        this.nameView.setTextColor(primary);
        this.titleView.setTextColor(primary);
        this.amountView.setTextColor(secondary);
        this.subtitleView.setTextColor(secondary);
    }
}
