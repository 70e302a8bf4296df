/*
 * Builds one of WalletCard's child views on demand, chosen by kind: 0 the account icon, 1 the name
 * label, 2 the balance label, and any other value the address label. WalletCard wraps each
 * instance in a Kotlin lazy holder, so each view is built on first access from the card's context.
 * Text size, weight and line handling are set here. Placement is left to the card's constraints
 * and collapse logic.
 */
package app.wallet.card;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.text.TextUtils;

import balance.BalanceLabelView;

import app.core.Dimens;
import app.ui4.AccountIconView;
import app.ui4.ViewItem;

import app.wallet.ui2.FontWeight;

import app.ui3.AccountAddressView;
import app.ui3.BaseView;


public final class ViewFactory implements Function0 {
    public final int $kind;
    public final WalletCard owner;

    public ViewFactory(WalletCard walletCard, int i) {
        this.$kind = i;
        this.owner = walletCard;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                WalletCard walletCard = this.owner;
                Context context = walletCard.getContext();
                // Fails with a null-check error if the card's context is null.
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ViewItem iconShape = new ViewItem(Dimens.dpf(28.0f));
                return new AccountIconView(context, iconShape);
            case 1:
                WalletCard walletCard2 = this.owner;
                Context context2 = walletCard2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                BaseView baseView = new BaseView(context2);
                baseView.setTextStyle(22.0f, FontWeight.Medium);
                baseView.setSingleLine();
                // A long wallet name scrolls only while the label is selected, which WalletCard
                // toggles in startMarquee, stopMarquee and updatePadding.
                baseView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                baseView.setHorizontalFadingEdgeEnabled(true);
                baseView.setUseCustomEmoji(true);
                return baseView;
            case 2:
                WalletCard walletCard3 = this.owner;
                // The balance label is given the card itself as well as its context.
                BaseView balanceLabelView = new BalanceLabelView(walletCard3, walletCard3.getContext());
                balanceLabelView.setTextStyle(18.0f, FontWeight.Regular);
                return balanceLabelView;
            default:
                Object style = AccountAddressView.DEFAULT_STYLE;
                WalletCard walletCard4 = this.owner;
                Context context3 = walletCard4.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                AccountAddressView accountAddressView = new AccountAddressView(context3);
                accountAddressView.setTextStyle(14.0f, FontWeight.Regular);
                accountAddressView.setEllipsize(TextUtils.TruncateAt.END);
                accountAddressView.setSingleLine();
                return accountAddressView;
        }
    }
}
