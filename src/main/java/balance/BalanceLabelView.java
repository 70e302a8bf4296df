package balance;

import android.content.Context;

import app.ui3.BaseView;
import app.wallet.card.WalletCard;

/**
 * The balance label of a wallet card. The card's name label keeps its end padding clear of this
 * label, so a change of width makes the card lay out that padding again.
 */
public final class BalanceLabelView extends BaseView {
    public final WalletCard card;

    public BalanceLabelView(WalletCard card, Context context) {
        super(context);
        this.card = card;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width != oldWidth) {
            card.updatePadding();
        }
    }
}
