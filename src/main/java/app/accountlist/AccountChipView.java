package app.accountlist;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.torrerel.air.walletcore.models.MAccount;

/**
 * Chip of one account in the account list. A long press (LongClickDispatcher kind 3) reports the
 * account to listener; while locked the chip swallows the press.
 */
public final class AccountChipView extends FrameLayout {

    /** Told about a long press on a chip, with the pressed frame as anchor. */
    public interface Listener {
        void onLongPress(AccountChipView chip, View anchor, MAccount account);
    }

    public final Listener listener;
    public MAccount account;
    public boolean locked;

    public AccountChipView(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }
}
