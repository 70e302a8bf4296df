/*
 * Handles clicks on two buttons of a dapp request screen. Mode 0 confirms the pending update
 * through the transfer view model, or closes the top navigation level when no update is pending.
 * Every other mode is the accept path: it refuses view-only accounts with an error dialog, logs
 * the acceptance, then opens either a hardware signing screen or a passcode screen, each carrying
 * the fragment's header info. Exceptions raised along the way, checked ones included, are rethrown
 * from onClick unchanged.
 */
package app.dapp.wallet;

import android.content.Context;
import android.view.View;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import activity.AccountRegistry;

import app.core2.DialogUtils;

import app.wallet.ApiBridge;
import app.wallet.ui.AmountHeaderView;

import app.passcode.CustomHeader;
import app.passcode.PasscodeConfirmScreen;

import app.dapp.cancel.DappTransferViewModel;

import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;

import app.ledger.LedgerSignRequest;
import app.ledger.LedgerConnectScreen;
import app.hardware.SendTransactionsListener;
import app.hardware.SignDataListener;

import dapps.DappMethod;
import app.nav.DismissAnimation;

import update.DappUpdate;

import localization.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class DappActionClickListener implements View.OnClickListener {
    public final int mode;
    public final DappFragment screen;
    @Override
    public final void onClick(View v) {
        try {
            int mode = this.mode;
            DappFragment screen = this.screen;
            switch (mode) {
                case 0: {
                    DappUpdate currentUpdate = screen.update;
                    if (currentUpdate != null) {
                        DappTransferViewModel transferViewModel = screen.transferViewModel;
                        if (transferViewModel != null) {
                            // The update's id goes to confirm with null as the second argument;
                            // without a view model the click does nothing.
                            transferViewModel.confirm(currentUpdate.getUpdateId(), null);
                        }
                    } else {
                        // With no update to confirm, the button closes the top navigation level
                        // with the default animation.
                        NavigationActivity windowV = screen.getActivity();
                        if (windowV != null) {
                            windowV.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                        }
                    }
                    return;
                }
                default: {
                    // The account checked is the current account, which is the one that signs.
                    MAccount act = AccountRegistry.currentAccount;
                    // A view-only account is stopped here and shown the dialog; a null account
                    // falls through to the accept path.
                    if (act != null && act.isViewOnly()) {
                        NavigationActivity windowV = screen.getActivity();
                        if (windowV != null) {
                            BaseScreenController topViewController = windowV.getTopViewController();
                            if (topViewController != null) {
                                Strings strings = Strings.INSTANCE;
                                String errorTitle = Strings.localize(
                                        "Error");
                                // The dialog is attached to the top screen controller; if the
                                // activity or that controller is missing, the click does nothing.
                                DialogUtils.createDialog(
                                        topViewController,
                                        errorTitle,
                                        Strings.localize(
                                                "Action is not possible on a view-only wallet."),
                                        null,
                                        null,
                                        null,
                                        null,
                                        false);
                            }
                        }
                    } else {
                        DappUpdate upd = screen.update;
                        if (upd != null) {
                            // The flag and the event are recorded only when an update exists. A
                            // SIGN_DATA request logs the sign-data event name, and every other
                            // request type logs the transaction name.
                            screen.accepted = true;
                            ApiBridge bridge = ApiBridge.INSTANCE;
                            ApiBridge.logEvent(screen.requestType == DappMethod.SIGN_DATA
                                    ? "wallet-sign-data-accepted" : "wallet-transaction-accepted", upd.getUpdateId());
                        }
                        MAccount currentAccount = AccountRegistry.currentAccount;
                        // A hardware account signs on its Ledger (ConfirmScreen). Otherwise the
                        // passcode screen is attached.
                        if (currentAccount != null && currentAccount.isHardware()) {
                            // The account is re-read and checked, and its address must also be
                            // non-null, or NullPointerException is thrown.
                            MAccount signingAccount = AccountRegistry.currentAccount;
                            Intrinsics.checkNotNull(signingAccount);
                            Context context = screen.context;
                            String address = signingAccount.getTonAddress();
                            Intrinsics.checkNotNull(address);
                            DappUpdate pendingUpdate = screen.update;
                            // Unlike the passcode path, which does nothing without an update, the
                            // hardware path throws here.
                            if (pendingUpdate == null) {
                                throw new Exception("Update is null");
                            }
                            String dappUrl = pendingUpdate.getDappUrl();
                            Object listener;
                            // Only send-transactions and sign-data updates can be signed on
                            // hardware, each with its own listener; any other update type throws a
                            // plain Exception.
                            if (pendingUpdate instanceof ApiUpdate.ApiUpdateDappSendTransactions) {
                                listener = new SendTransactionsListener(dappUrl,
                                        (ApiUpdate.ApiUpdateDappSendTransactions) pendingUpdate);
                            } else {
                                if (!(pendingUpdate instanceof ApiUpdate.ApiUpdateDappSignData)) {
                                    throw new Exception();
                                }
                                listener = new SignDataListener(dappUrl,
                                        (ApiUpdate.ApiUpdateDappSignData) pendingUpdate);
                            }
                            // The request bundles the signer's address, the type-specific
                            // listener, and a HideViewAction with index 5, which completes the
                            // transfer view model with true when invoked.
                            LedgerSignRequest request = new LedgerSignRequest(
                                    address,
                                    listener,
                                    new HideViewAction(screen, 5));
                            AmountHeaderView headerInfo = screen.createHeaderInfo();
                            LedgerConnectScreen confirmScreen = new LedgerConnectScreen(context, request, headerInfo, 8);
                            NavigationController navController = screen.navController;
                            if (navController != null) {
                                // Presented through the navigation controller; without one the
                                // screen is built but never shown.
                                navController.present(confirmScreen, true, null);
                            }
                        } else {
                            DappUpdate dappUpdate1 = screen.update;
                            if (dappUpdate1 != null) {
                                Context context = screen.context;
                                AmountHeaderView headerInfo = screen.createHeaderInfo();
                                CustomHeader customHeader = new CustomHeader(headerInfo, null, false,
                                        10);
                                // The passcode screen gets a callback built from the fragment and
                                // this update, and is pushed onto the fragment's navigation stack.
                                DispatchLambda onConfirmed = new DispatchLambda(1,
                                        screen, dappUpdate1);
                                screen.pushController(new PasscodeConfirmScreen(context, customHeader,
                                        onConfirmed, false, null,
                                        56));
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            // Every Throwable, including the checked Exceptions thrown above, leaves through
            // sneakyThrow, so it surfaces unwrapped even though onClick declares none.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions unchanged, since onClick cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast never fails and the original throwable is thrown as is;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    public DappActionClickListener(DappFragment fragment, int mode) {
        this.mode = mode;
        this.screen = fragment;
    }
}
