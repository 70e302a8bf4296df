package app.ui3;

import android.view.View;

/** The width-limited wrapper around an account card's balance (see MaxWidthView). */
public class BalanceContainer extends MaxWidthView {

    public BalanceContainer(View contentView) {
        super(contentView);
    }
}
