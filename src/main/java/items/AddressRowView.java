/*
 * Shows an AddressInfo as two stacked labels. A caller sets the public address field and then
 * calls refresh; setting the field alone changes nothing on screen. The constructor colours the
 * labels once through updateTheme, which can be called again to recolour them.
 */
package items;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.wallet.ui2.FontWeight;

import theme.ColorRole;

/**
 * The row of a transaction's peer address: the name the address is known under, when it has one,
 * over the address itself. refresh() shows the current address; updateTheme() recolours the
 * labels.
 */
public final class AddressRowView extends LinearLayout {
    public AddressInfo address;
    public final BaseView nameLabel;
    public final BaseView addressLabel;

    public AddressRowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dpToPx(16);
        // 16 dp at the sides, 12 dp at top and bottom.
        setPadding(padding, DensityUtils.dpToPx(12), padding, DensityUtils.dpToPx(12));
        this.nameLabel = new BaseView(context);
        this.nameLabel.setFont(16.0f, FontWeight.Medium);
        this.addressLabel = new BaseView(context);
        this.addressLabel.setFont(14.0f, FontWeight.Regular);
        addView(this.nameLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(this.addressLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateTheme();
    }

    public final void refresh() {
        AddressInfo info = this.address;
        String name = info != null ? info.name : null;
        this.nameLabel.setText(name);
        // A null or empty name hides the name label (GONE), so the address moves up with no blank
        // line; for example, a name of "" gives GONE.
        this.nameLabel.setVisibility(name == null || name.length() == 0 ? View.GONE : View.VISIBLE);
        // With no address set, the label's text is set to null.
        this.addressLabel.setText(info != null ? info.address : null);
    }

    public final void updateTheme() {
        this.nameLabel.setTextColor(ColorRole.PrimaryText);
        this.addressLabel.setTextColor(ColorRole.SecondaryText);
    }
}
