package app.home;

import android.content.Context;
import android.widget.FrameLayout;

import header.HeaderMode;

/**
 * The wallet screen's header: collapsed or expanded (state), showing the account that
 * accountController holds.
 */
public class WalletHeaderView extends FrameLayout {
    public HeaderMode state = HeaderMode.Expanded;
    public final AccountController accountController = new AccountController();

    public WalletHeaderView(Context context) {
        super(context);
    }
}
