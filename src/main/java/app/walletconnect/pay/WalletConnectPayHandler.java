/*
 * Carries out one WalletConnect Pay update for WalletConnectPayController, chosen by kind: 0 opens
 * or refreshes the payment-options screen, 1 reacts to processing, 2 opens a data-collection page,
 * 3 completes a payment, 4 requests transaction signing, and any other value requests data
 * signing. Screens already on display are found through weak references: the static instanceRef
 * for the options screen and the controller's previousControllerRef for the payment sheet. A
 * screen counts only if it is still alive and not disposed. The sign branches store amount and
 * token on the controller; the completion branch reads them and then clears them.
 */
package app.walletconnect.pay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import activity.AccountRegistry;

import app.actions.CompletionAction;
import app.actions.DismissAction;
import accountpopup.ActionLambda;
import app.chain.view.AvatarView;
import app.chain.view.ImageContent;
import app.chain.view.UrlModel;
import app.core.DensityUtils;
import app.dapp.wallet.DispatchLambda;
import app.ledger.LedgerSignRequest;
import app.hardware.HardwareSignScreen;
import app.hardware.SignTransactionPayload;
import localization.Strings;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;
import app.passcode.CustomHeader;
import app.passcode.PasscodeConfirmScreen;
import app.payoptions.PaymentOptionsScreen;
import app.paysign.SignDataScreen;
import account.AccountIds;
import app.tasks.DispatchRunnable;
import app.tasks.HostActivity;
import payment.PaymentSheet;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.WcPayAmount;
import app.torrerel.air.walletcore.moshi.WcPayMerchant;
import app.torrerel.air.walletcore.moshi.WcPayPaymentInfo;
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.ui.signing.Amount;
import app.ui.signing.MerchantCardView;
import app.ui3.AnimationView;

import com.tonorganizationae.wallet.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import wallet.TokenInfo;

public final class WalletConnectPayHandler implements Function0 {
    /**
     * Selects the update handled by invoke; values 0 to 4 have their own branches, and any other
     * value is treated as a sign-data request.
     */
    public final int kind;
    public final WalletConnectPayController owner;
    /**
     * Cast in invoke to the subtype its kind expects; a mismatch throws ClassCastException.
     */
    public final ApiUpdate callback;

    public WalletConnectPayHandler(WalletConnectPayController walletConnectPayController, ApiUpdate apiUpdate, int i) {
        this.kind = i;
        this.owner = walletConnectPayController;
        this.callback = apiUpdate;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        WalletConnectPayController walletConnectPayController3 = this.owner;
        switch (i) {
            case 0: {
                ApiUpdate apiUpdate = this.callback;
                Reference reference = WalletConnectPayController.instanceRef;
                PaymentOptionsScreen optionsScreen;
                // The options screen counts as present only if the weak reference is set and its
                // target is alive and not disposed; otherwise a new screen is built below.
                if (reference == null || (optionsScreen = (PaymentOptionsScreen) reference.get()) == null || optionsScreen.isDisposed) {
                    optionsScreen = null;
                }
                if (optionsScreen != null) {
                    // The new selection is stored even when it is for another account, but the
                    // refresh below runs only for the current account, so a selection for another
                    // account changes state without redrawing.
                    optionsScreen.selection = (ApiUpdate.ApiUpdateWalletConnectPayOptionSelection) apiUpdate;
                    if (Intrinsics.areEqual(optionsScreen.selection.accountId, AccountRegistry.getCurrentAccountId())) {
                        // Drops the previous choice, then re-renders and notifies the adapter so
                        // the list reflects the new selection, turns off loading and dismisses the
                        // host.
                        optionsScreen.selectedOption = null;
                        optionsScreen.render();
                        optionsScreen.adapter.notifyChanged();
                        optionsScreen.setLoading(false);
                        optionsScreen.getHost().dismiss();
                    }
                } else {
                    ApiUpdate.ApiUpdateWalletConnectPayOptionSelection apiUpdate$ApiUpdateWalletConnectPayOptionSelection = (ApiUpdate.ApiUpdateWalletConnectPayOptionSelection) apiUpdate;
                    NavigationActivity navigationActivity = walletConnectPayController3.navigator;
                    PaymentOptionsScreen newOptionsScreen = new PaymentOptionsScreen(navigationActivity, apiUpdate$ApiUpdateWalletConnectPayOptionSelection);
                    // Stored weakly so that a later kind-0 update finds and refreshes this screen
                    // instead of opening another, without keeping the screen alive once it is
                    // gone.
                    WalletConnectPayController.instanceRef = new WeakReference(newOptionsScreen);
                    // The screen becomes the root of its own navigation stack, presented over the
                    // activity with the default animation.
                    NavigationController navigationController = new NavigationController(navigationActivity);
                    navigationController.setRoot(newOptionsScreen);
                    navigationActivity.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
                }
                break;
            }
            case 1: {
                ApiUpdate.ApiUpdateWalletConnectPayProcessing apiUpdate$ApiUpdateWalletConnectPayProcessing = (ApiUpdate.ApiUpdateWalletConnectPayProcessing) this.callback;
                Reference reference2 = walletConnectPayController3.previousControllerRef;
                Object activeScreen = null;
                // A live, non-disposed payment sheet means this update does nothing.
                if (reference2 != null) {
                    PaymentSheet screenController = (PaymentSheet) reference2.get();
                    if (screenController != null && !screenController.isDisposed) {
                        activeScreen = screenController;
                    }
                }
                if (activeScreen == null) {
                    // Without a live sheet, the current controller is dismissed with an
                    // ActionLambda that carries the processing update.
                    walletConnectPayController3.dismissController(new ActionLambda(2, walletConnectPayController3, apiUpdate$ApiUpdateWalletConnectPayProcessing));
                }
                break;
            }
            case 2: {
                ApiUpdate.ApiUpdateWalletConnectPayDataCollection apiUpdate$ApiUpdateWalletConnectPayDataCollection = (ApiUpdate.ApiUpdateWalletConnectPayDataCollection) this.callback;
                // The page for the update's url gets three callbacks: DataCollectionAction kind 1
                // (coroutine with the promiseId), a DispatchLambda with the update, and
                // DataCollectionAction kind 0 (launchTask with the promiseId).
                walletConnectPayController3.pushController(new HostActivity(walletConnectPayController3.navigator, apiUpdate$ApiUpdateWalletConnectPayDataCollection.url, new DataCollectionAction(walletConnectPayController3, apiUpdate$ApiUpdateWalletConnectPayDataCollection, 1), new DispatchLambda(21, walletConnectPayController3, apiUpdate$ApiUpdateWalletConnectPayDataCollection), new DataCollectionAction(walletConnectPayController3, apiUpdate$ApiUpdateWalletConnectPayDataCollection, 0)));
                break;
            }
            case 3: {
                ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete apiUpdate$ApiUpdateWalletConnectPayPaymentComplete = (ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete) this.callback;
                WcPayAmount wcPayAmount = apiUpdate$ApiUpdateWalletConnectPayPaymentComplete.paymentAmount;
                WalletConnectPayController walletConnectPayController4 = this.owner;
                // The update's amount wins; when it has none, the amount saved by a sign branch is
                // used, so a completion without paymentAmount that follows a signing still carries
                // the signed amount.
                WcPayAmount wcPayAmount2 = wcPayAmount != null ? wcPayAmount : walletConnectPayController4.amount;
                TokenInfo tokenInfo = walletConnectPayController4.token;
                // Amount and token are cleared after being read, so a later completion cannot
                // reuse the values of a finished payment.
                walletConnectPayController4.amount = null;
                walletConnectPayController4.token = null;
                Reference reference3 = walletConnectPayController4.previousControllerRef;
                PaymentSheet processingScreen;
                if (reference3 == null || (processingScreen = (PaymentSheet) reference3.get()) == null || processingScreen.isDisposed) {
                    processingScreen = null;
                }
                if (processingScreen != null) {
                    WcPayMerchant wcPayMerchant = apiUpdate$ApiUpdateWalletConnectPayPaymentComplete.merchant;
                    processingScreen.merchant = wcPayMerchant;
                    // The sheet's amount is replaced only when the update carries one; otherwise
                    // the sheet keeps what it already shows.
                    if (wcPayAmount != null) {
                        processingScreen.amount = wcPayAmount;
                    }
                    processingScreen.merchantNameView.setText(wcPayMerchant.getName());
                    AvatarView avatarView = processingScreen.merchantAvatarView;
                    String str = wcPayMerchant.getIconUrl();
                    // A merchant without an icon gets an empty url, so the avatar content is still
                    // set.
                    if (str == null) {
                        str = "";
                    }
                    UrlModel urlModel = new UrlModel(str);
                    avatarView.setContent(new ImageContent(urlModel, 0, 0, null, null, 62), null);
                    processingScreen.setTitle(Strings.localize("Paid!"), true);
                    // With dismissCallback cleared, closing the sheet after success no longer runs
                    // whatever callback was set before.
                    processingScreen.dismissCallback = null;
                    Margin margin = processingScreen.margin;
                    if (margin != null) {
                        margin.update(null, true);
                    }
                    View view = processingScreen.progressView;
                    AnimationView animationView = processingScreen.successAnimationView;
                    // The success transition runs once: isProcessing is cleared first, so a
                    // repeated completion only refreshes the merchant details and title.
                    if (processingScreen.isProcessing) {
                        processingScreen.isProcessing = false;
                        animationView.playAnimation(R.raw.animation_thumb, true, null);
                        if (AccountIds.animationsEnabled()) {
                            // With animations on, the progress view moves up by dp(60), shrinks to
                            // half size and fades out over 500 ms, and then a DispatchRunnable
                            // built with the sheet runs. The success view starts at half size and
                            // transparent, offset down by dp(160) * 0.5 / 2 + dp(60), that is 40 +
                            // 60 = 100 dp, and grows into place over the same 500 ms.
                            float b2 = DensityUtils.dp(60);
                            view.animate().translationY(-b2).scaleX(0.5f).scaleY(0.5f).alpha(0.0f).setDuration(500L).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new DispatchRunnable(0, processingScreen));
                            animationView.setVisibility(0);
                            animationView.setTranslationY((DensityUtils.dp(160) * 0.5f) / 2.0f + b2);
                            animationView.setScaleX(0.5f);
                            animationView.setScaleY(0.5f);
                            animationView.setAlpha(0.0f);
                            animationView.animate().translationY(0.0f).scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(500L).setInterpolator(new AccelerateDecelerateInterpolator());
                        } else {
                            // Without animations, the progress view is set to GONE (8) and the
                            // success view is shown at once, VISIBLE (0), at full size in its
                            // final place.
                            view.setVisibility(8);
                            animationView.setTranslationY(0.0f);
                            animationView.setScaleX(1.0f);
                            animationView.setScaleY(1.0f);
                            animationView.setAlpha(1.0f);
                            animationView.setVisibility(0);
                        }
                    }
                    // Layout and render run whether or not the transition ran, so the merchant and
                    // title changes always show.
                    processingScreen.updateLayout();
                    processingScreen.render();
                } else {
                    // Without a live sheet, the controller is dismissed with a CompletionAction
                    // that holds the update, the resolved amount and the token read before
                    // clearing.
                    walletConnectPayController4.dismissController(new CompletionAction(walletConnectPayController4, apiUpdate$ApiUpdateWalletConnectPayPaymentComplete, wcPayAmount2, tokenInfo, 4));
                }
                break;
            }
            case 4: {
                ApiUpdate.ApiUpdateWalletConnectPaySignTransaction apiUpdate$ApiUpdateWalletConnectPaySignTransaction = (ApiUpdate.ApiUpdateWalletConnectPaySignTransaction) this.callback;
                WalletConnectPayController walletConnectPayController5 = this.owner;
                NavigationActivity navigationActivity3 = walletConnectPayController5.navigator;
                String accountId = apiUpdate$ApiUpdateWalletConnectPaySignTransaction.accountId;
                WcPayPaymentInfo paymentInfo = apiUpdate$ApiUpdateWalletConnectPaySignTransaction.paymentInfo;
                WcPayPaymentOption option = apiUpdate$ApiUpdateWalletConnectPaySignTransaction.paymentOption;
                MAccount mAccount = AccountRegistry.findAccount(accountId);
                // Nothing is shown when the update names an unknown account.
                if (mAccount != null) {
                    String title = Strings.localize("Confirm Sending");
                    // resolveAmount supplies the token and display amount for the merchant card;
                    // both stay null when it returns null.
                    PaymentSummary pair = WalletConnectPayController.resolveAmount(option, paymentInfo);
                    // The saved amount comes from the chosen option (its value and display) when
                    // there is one, otherwise from the payment info, and is null if neither
                    // exists; case 3 reads it back.
                    walletConnectPayController5.amount = option != null ? new WcPayAmount(option.getAmountValue(), option.getDisplay(), null) : paymentInfo != null ? paymentInfo.getAmount() : null;
                    walletConnectPayController5.token = pair != null ? pair.token : null;
                    WcPayMerchant wcPayMerchant = apiUpdate$ApiUpdateWalletConnectPaySignTransaction.merchant;
                    TokenInfo token = pair != null ? pair.token : null;
                    Amount amount = null;
                    if (pair != null) {
                        amount = pair.amount;
                    }
                    MerchantCardView merchantCardView = new MerchantCardView(navigationActivity3, wcPayMerchant, token, amount);
                    // A single flag object shared by the dismiss action and the signing callback,
                    // so both see the same value.
                    kotlin.jvm.internal.Ref.BooleanRef ref = new kotlin.jvm.internal.Ref.BooleanRef();
                    DismissAction dismissAction = new DismissAction(ref, walletConnectPayController5, apiUpdate$ApiUpdateWalletConnectPaySignTransaction, 3);
                    // Hardware accounts sign on the device screen, addressed by the account's TON
                    // address; checkNotNull throws NullPointerException if that address is
                    // missing. Other accounts confirm with a passcode.
                    if (mAccount.isHardware()) {
                        String deviceId = mAccount.getTonAddress();
                        Intrinsics.checkNotNull(deviceId);
                        SignTransactionPayload payload = new SignTransactionPayload(accountId, apiUpdate$ApiUpdateWalletConnectPaySignTransaction);
                        ActionLambda callbackAction = new ActionLambda(3, ref, walletConnectPayController5);
                        LedgerSignRequest request = new LedgerSignRequest(deviceId, payload, callbackAction);
                        walletConnectPayController5.pushController(new HardwareSignScreen(navigationActivity3, request, merchantCardView, dismissAction));
                    } else {
                        // The holder is filled after the screen is built, because PasscodeCallback
                        // is a constructor argument of that screen yet needs to reach it later.
                        runtime.AnimatorHolder screenRef = new runtime.AnimatorHolder(0);
                        PasscodeConfirmScreen passcodeConfirmScreen = new PasscodeConfirmScreen(navigationActivity3, new CustomHeader(merchantCardView, title, true, 8), new PasscodeCallback(ref, walletConnectPayController5, apiUpdate$ApiUpdateWalletConnectPaySignTransaction, screenRef, 0), false, dismissAction, 24);
                        screenRef.value = passcodeConfirmScreen;
                        walletConnectPayController5.pushController(passcodeConfirmScreen);
                    }
                }
                break;
            }
            default: {
                ApiUpdate.ApiUpdateWalletConnectPaySignData apiUpdate$ApiUpdateWalletConnectPaySignData = (ApiUpdate.ApiUpdateWalletConnectPaySignData) this.callback;
                String accountId = apiUpdate$ApiUpdateWalletConnectPaySignData.accountId;
                WcPayPaymentOption option = apiUpdate$ApiUpdateWalletConnectPaySignData.paymentOption;
                WcPayPaymentInfo paymentInfo = apiUpdate$ApiUpdateWalletConnectPaySignData.paymentInfo;
                MAccount mAccount = AccountRegistry.findAccount(accountId);
                if (mAccount != null) {
                    PaymentSummary pair = WalletConnectPayController.resolveAmount(option, paymentInfo);
                    // The saved amount is chosen as in case 4: the option first, then the payment
                    // info.
                    WcPayAmount wcPayAmount3 = option != null ? new WcPayAmount(option.getAmountValue(), option.getDisplay(), null) : paymentInfo != null ? paymentInfo.getAmount() : null;
                    WalletConnectPayController walletConnectPayController6 = this.owner;
                    walletConnectPayController6.amount = wcPayAmount3;
                    walletConnectPayController6.token = pair != null ? pair.token : null;
                    kotlin.jvm.internal.Ref.BooleanRef ref = new kotlin.jvm.internal.Ref.BooleanRef();
                    DismissAction dismissAction = new DismissAction(ref, walletConnectPayController6, apiUpdate$ApiUpdateWalletConnectPaySignData, 4);
                    NavigationActivity navigationActivity4 = walletConnectPayController6.navigator;
                    WcPayMerchant wcPayMerchant2 = apiUpdate$ApiUpdateWalletConnectPaySignData.merchant;
                    // The screen receives the payment info's own amount and the option separately,
                    // not the combined amount saved on the controller.
                    WcPayAmount wcPayAmount4 = paymentInfo != null ? paymentInfo.getAmount() : null;
                    WcPayPaymentOption wcPayPaymentOption = apiUpdate$ApiUpdateWalletConnectPaySignData.paymentOption;
                    // SignDataAction carries the account, the resolved token and amount, and the
                    // shared flag; ActionLambda kind 4 carries the update.
                    SignDataAction signDataAction = new SignDataAction(walletConnectPayController6, apiUpdate$ApiUpdateWalletConnectPaySignData, mAccount, pair, ref, 0);
                    ActionLambda callbackAction = new ActionLambda(4, walletConnectPayController6, apiUpdate$ApiUpdateWalletConnectPaySignData);
                    walletConnectPayController6.pushController(new SignDataScreen(navigationActivity4, wcPayMerchant2, wcPayAmount4, wcPayPaymentOption, signDataAction, dismissAction, callbackAction));
                }
                break;
            }
        }
        return unit;
    }

    /**
     * Always builds a kind-0 handler, which runs the option-selection branch.
     */
    public WalletConnectPayHandler(ApiUpdate apiUpdate, WalletConnectPayController walletConnectPayController) {
        this.kind = 0;
        this.callback = apiUpdate;
        this.owner = walletConnectPayController;
    }
}
