/*
 * Builds a confirmation sheet from a merchant, an optional payment amount and the chosen option,
 * and hands every user decision to the three callbacks the caller supplies. The constructor works
 * out the token and amount to show once and creates the card and both buttons. showOverlayIfNeeded
 * then adds them to the container and stacks them top to bottom below a 64 dp nav bar. All fields
 * are final, so after construction the screen only forwards taps and its own teardown to the
 * callbacks.
 */
package app.paysign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.torrerel.air.walletcore.moshi.WcPayAmount;
import app.torrerel.air.walletcore.moshi.WcPayMerchant;
import app.torrerel.air.walletcore.moshi.WcPayPaymentInfo;
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption;
import app.ui.signing.MerchantCardView;
import app.ui3.ButtonStyle;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.walletconnect.pay.PaymentSummary;
import app.walletconnect.pay.WalletConnectPayController;
import localization.Strings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The WalletConnect Pay sign-data confirmation: the merchant card with the amount to pay, a button
 * that opens the data to be signed (onShowData) and a sign button (onSign, which asks for the
 * passcode or the Ledger). onDismissed runs once the screen goes away, signed or not (the
 * callback itself checks which).
 */
public final class SignDataScreen extends BaseScreenController {
    public final WcPayMerchant merchant;
    public final WcPayAmount amount;
    public final WcPayPaymentOption option;
    public final Function0 onSign;
    public final Function0 onDismissed;
    public final Function0 onShowData;
    public final MerchantCardView merchantCard;
    public final ConstraintAnchorTarget dataButton;
    public final ConstraintAnchorTarget signButton;

    public SignDataScreen(NavigationActivity activity, WcPayMerchant merchant, WcPayAmount amount, WcPayPaymentOption option, Function0 onSign, Function0 onDismissed, Function0 onShowData) {
        super(activity);
        this.merchant = merchant;
        this.amount = amount;
        this.option = option;
        this.onSign = onSign;
        this.onDismissed = onDismissed;
        this.onShowData = onShowData;
        Context context = activity;
        // The option's amount goes first, as in WalletConnectPayController.resolveAmount; the
        // payment amount is passed in the info's place (its expiry is not read there).
        PaymentSummary summary = WalletConnectPayController.resolveAmount(option, amount != null ? new WcPayPaymentInfo(0L, amount) : null);
        // When resolveAmount gives no summary, the card is built with a null token and a null
        // amount.
        MerchantCardView card = new MerchantCardView(context, merchant, summary != null ? summary.token : null, summary != null ? summary.amount : null);
        card.setId(View.generateViewId());
        this.merchantCard = card;
        ConstraintAnchorTarget showData = new ConstraintAnchorTarget(context);
        showData.setText(Strings.localize("View Data"));
        // Each tap invokes the callback again; the screen keeps no record of earlier taps.
        showData.setOnClickListener(v -> onShowData.invoke());
        this.dataButton = showData;
        ConstraintAnchorTarget sign = new ConstraintAnchorTarget(context, ButtonStyle.PRIMARY);
        sign.setText(Strings.localize("Sign"));
        sign.setOnClickListener(v -> onSign.invoke());
        this.signButton = sign;
    }

    @Override
    public String getScreenName() {
        return "WalletConnectPaySignData";
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        showNavBar(64);
        ViewGroup container = getContainer();
        // A width of 0 lets the start and end constraints below set the width: 16 dp margins for
        // the card, 20 dp for both buttons.
        container.addView(merchantCard, new ViewGroup.LayoutParams(0, -2));
        container.addView(dataButton, new ViewGroup.LayoutParams(0, -2));
        container.addView(signButton, new ViewGroup.LayoutParams(0, -2));
        // The 64 dp matches the bar height passed to showNavBar, so the card starts under the bar
        // plus the top inset. For example, if dp(64) is 128 px and the inset is 24 px, top is 152
        // px.
        int top = DensityUtils.dp(64) + getTopInset();
        int bottom = DensityUtils.dp(16) + getBottomInset();
        getContainer().setConstraints((ConstraintAligner aligner) -> {
            aligner.alignTopWithMargin(merchantCard, top);
            aligner.alignStartAndEnd(merchantCard, 16.0f);
            aligner.connectTopToBottom(dataButton, merchantCard, 16.0f);
            aligner.alignStartAndEnd(dataButton, 20.0f);
            aligner.connectTopToBottom(signButton, dataButton, 12.0f);
            aligner.alignStartAndEnd(signButton, 20.0f);
            // The sign button hangs 12 dp below the data button and is also tied to the bottom
            // margin, which includes the bottom inset.
            aligner.alignBottomWithMargin(signButton, bottom);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after the base teardown on every destroy, so the callback is called even after
        // Sign was tapped.
        onDismissed.invoke();
    }
}
