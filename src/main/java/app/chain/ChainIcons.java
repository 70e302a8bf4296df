/*
 * Maps a wallet network to the drawable shown for it; networks without a matching case return
 * null, meaning no icon.
 */
package app.chain;

import com.tonorganizationae.wallet.R;

import wallet.WalletNetwork;

/** Icons of the sites a menu entry opens. */
public final class ChainIcons {
    private ChainIcons() {
    }

    public static Integer iconFor(WalletNetwork network) {
        switch (network) {
            case GETGEMS:
                return R.drawable.ic_getgems;
            case FRAGMENT:
                return R.drawable.ic_fragment;
            default:
                return null;
        }
    }
}
