package accountpopup;

import android.content.Context;

import app.torrerel.air.walletcore.models.MAccount;
import app.ui3.GradientTextView2;
import app.ui3.ThemedConstraintLayout;
import chains.Chain;

/**
 * Popup card of the current account: a gradient line with the address of the chain being shown,
 * and the world icon that opens it on the chain's explorer. The gradient is shifted to the card's
 * width (GradientOffsetView).
 */
public class PopupMenuView extends ThemedConstraintLayout {
    public final GradientTextView2 gradientView;
    public MAccount currentAccount;
    public Chain shownChain;

    public PopupMenuView(Context context, GradientTextView2 gradientView, MAccount currentAccount) {
        super(context);
        this.gradientView = gradientView;
        this.currentAccount = currentAccount;
    }

    public final MAccount getAccount() {
        return currentAccount;
    }

    /** Shows the address the current account has on chain. */
    public final void showChain(MAccount.AccountChain accountChain, Chain chain) {
        this.shownChain = chain;
        gradientView.setText(accountChain.address);
    }

    public static GradientTextView2 access$getGradientView(PopupMenuView popupMenuView) {
        return popupMenuView.gradientView;
    }
}
