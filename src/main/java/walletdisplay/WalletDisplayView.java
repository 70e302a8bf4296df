package walletdisplay;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui3.BaseView;

/**
 * Shows a wallet: its name with its address below. The two labels sit in a vertical container that
 * create builds; the view holds that container.
 */
public final class WalletDisplayView extends FrameLayout {
    public final BaseView nameLabel;
    public final BaseView addressLabel;

    public WalletDisplayView(Context context) {
        super(context);
        this.nameLabel = new BaseView(context);
        this.addressLabel = new BaseView(context);
        addView(create(context, this), new ViewGroup.LayoutParams(-1, -2));
    }

    /** Builds the container of the view's two labels, name first; -1 is MATCH_PARENT, -2 WRAP_CONTENT. */
    public static LinearLayout create(Context context, WalletDisplayView view) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(view.nameLabel, new LinearLayout.LayoutParams(-1, -2));
        container.addView(view.addressLabel, new LinearLayout.LayoutParams(-1, -2));
        return container;
    }
}
