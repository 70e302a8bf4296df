/*
 * Builds and shows the confirmation step for a WalletConnect Pay sign-data request; other kinds
 * forward a WebView geolocation prompt instead. For kind 0 it makes two FlagSetters over one
 * shared Ref.BooleanRef, one setting it true and one setting it false. It also builds a merchant
 * card from the update's merchant and the optional payment summary. A software account gets a
 * passcode screen whose SignCallback kind 0 uses both setters and the screen itself. A hardware
 * account gets a HardwareSignScreen driving a LedgerSignRequest. Either screen is pushed onto the
 * controller held in pendingControllerRef.
 */
package app.walletconnect.pay;

import app.session.AnimationCallback;

import android.webkit.GeolocationPermissions;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.WcPayMerchant;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import accountpopup.ActionLambda;

import kotlin.Unit;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.util.Set;

import app.hardware.HardwareSignScreen;
import app.hardware.SignDataRequest;
import app.ledger.LedgerSignRequest;

import app.ui.signing.MerchantCardView;

import app.browser.download.BrowserFragment;

import app.nav.NavigationActivity;
import app.nav.NavigationController;

import localization.Strings;

import kotlin.jvm.functions.Function0;

import app.passcode.CustomHeader;
import app.passcode.PasscodeConfirmScreen;

import runtime.AnimatorHolder;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class SignDataAction implements Function0 {
    public final int kind;
    /**
     * Fields are declared and passed in reverse order; for kind 0, fourth is the controller and
     * extra is the shared flag.
     */
    public final Object fourth;
    public final Object third;
    public final Object second;
    public final Object first;
    public final Serializable extra;

    public SignDataAction(Object fourth, Object third, Object second, Object first, Serializable extra, int kind) {
        this.kind = kind;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
        this.first = first;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        // Kind 0 handles sign data. Any other kind asks the browser fragment for permission and
        // wraps the five captured values in a SignCallback of kind 1 to receive the answer.
        int kind = this.kind;
        if (kind == 0) {
            final WalletConnectPayController this$0 = (WalletConnectPayController) this.fourth;
            final ApiUpdate.ApiUpdateWalletConnectPaySignData $update = (ApiUpdate.ApiUpdateWalletConnectPaySignData) this.third;
            final MAccount account = (MAccount) this.second;
            final PaymentSummary paymentSummary = (PaymentSummary) this.first;
            final Ref.BooleanRef isSigning = (Ref.BooleanRef) this.extra;
            WcPayMerchant cpRecipientInfo = $update.merchant;
            FlagSetter flagSetter = new FlagSetter(isSigning, 1);
            FlagSetter flagSetter2 = new FlagSetter(isSigning, 2);
            NavigationActivity navigationActivity = this$0.navigator;
            final String passcodeHeading = Strings.localized("Sign Data");
            if (!account.isHardware()) {
                // The holder starts empty and is filled just after the screen is built, because
                // the screen's callback needs the screen and the screen needs the callback. A
                // passcode delivered before that would throw.
                final AnimatorHolder controllerRef = new AnimatorHolder(0);
                final MerchantCardView merchantCardView = new MerchantCardView(navigationActivity, cpRecipientInfo, paymentSummary != null ? paymentSummary.token : null, paymentSummary != null ? paymentSummary.amount : null);
                final CustomHeader customHeader = new CustomHeader(merchantCardView, passcodeHeading, false, 8);
                final PasscodeConfirmScreen confirmVC = new PasscodeConfirmScreen(navigationActivity, customHeader, new SignCallback(flagSetter, this$0, $update, controllerRef, flagSetter2, 0), false, new AnimationCallback(3), 24);
                controllerRef.value = confirmVC;
                // The controller is held through a java.lang.ref.Reference. When the reference is
                // absent or already cleared, no screen is pushed and invoke still returns Unit.
                Reference reference = this$0.pendingControllerRef;
                if (reference != null) {
                    NavigationController it = (NavigationController) reference.get();
                    if (it != null) {
                        Object obj = controllerRef.value;
                        if (obj == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("passcodeVC");
                            throw null;
                        }
                        it.push((PasscodeConfirmScreen) obj, true, null);
                    }
                }
                return Unit.INSTANCE;
            } else {
                String hardwareId = account.getTonAddress();
                // The account's TON address serves as the hardware id and must not be null, or
                // checkNotNull throws.
                Intrinsics.checkNotNull(hardwareId);
                SignDataRequest data = new SignDataRequest($update.accountId, $update);
                // ActionLambda of kind 6 receives the true-setting FlagSetter and the controller.
                ActionLambda actionLambda = new ActionLambda(6, flagSetter, this$0);
                LedgerSignRequest $signOperation = new LedgerSignRequest(hardwareId, data, actionLambda);
                MerchantCardView merchantCardView = new MerchantCardView(navigationActivity, cpRecipientInfo, paymentSummary != null ? paymentSummary.token : null, paymentSummary != null ? paymentSummary.amount : null);
                AnimationCallback animationCallback = new AnimationCallback(3);
                HardwareSignScreen walletView = new HardwareSignScreen(navigationActivity, $signOperation, merchantCardView, animationCallback);
                Reference reference = this$0.pendingControllerRef;
                if (reference != null) {
                    NavigationController it = (NavigationController) reference.get();
                    if (it != null) {
                        it.push(walletView, true, null);
                    }
                }
                return Unit.INSTANCE;
            }
        } else {
            ((BrowserFragment) this.fourth).askPermission(new SignCallback((BrowserFragment) this.fourth, (String) this.third, (Set) this.second, (GeolocationPermissions.Callback) this.first, (String) this.extra, 1));
            return Unit.INSTANCE;
        }
    }
}
