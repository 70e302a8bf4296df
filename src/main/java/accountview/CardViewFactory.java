/*
 * Lazy initializer for an AccountCardView's subviews: kind 0 creates the address label, and any
 * other kind builds the card's container through AccountCardView.createContainer.
 */
package accountview;

import app.nav.NavigationActivity;
import app.ui3.AccountAddressView;
import app.wallet.ui2.FontWeight;

import kotlin.jvm.functions.Function0;

public final class CardViewFactory implements Function0 {
    public final NavigationActivity context;

    public final AccountCardView card;

    public final int kind;

    public CardViewFactory(NavigationActivity navigationActivity, AccountCardView accountCardView, int i) {
        this.kind = i;
        this.context = navigationActivity;
        this.card = accountCardView;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                AccountAddressView addressLabel = new AccountAddressView(this.context);
                addressLabel.setTextStyle(11.0f, FontWeight.Medium);
                // 17 is Gravity.CENTER; the label's container width is the width the card was
                // constructed with.
                addressLabel.setGravity(17);
                addressLabel.setContainerWidth(this.card.width);
                return addressLabel;
            default:
                // createContainer reads the address label lazy, so building the container also
                // creates the label if it does not exist yet.
                return AccountCardView.createContainer(this.context, this.card);
        }
    }
}
