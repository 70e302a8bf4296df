package app.ledger;

import android.content.Context;
import android.view.View;

import app.device.connection.ConnectionState;
import app.device.connection.DoneState;
import app.hardware.HardwareConfig;
import app.hardware.HardwareImportScreen;
import app.nav.NavigationController;

import activity.AccountRegistry;

import chain.Chain;

import kotlin.jvm.functions.Function0;

import localization.Strings;

/**
 * Asks the user to connect the Ledger and sign the request. The header of the screen that opened
 * it is shown on top. flags is the default mask its callers pass (8). The Ledger is connected as
 * for an import (Connect, then Bluetooth or USB); once it is, with its TON app open, the request's
 * follow-up runs, and the SDK has the Ledger sign what it sends there.
 */
public class LedgerConnectScreen extends HardwareImportScreen {
    public final LedgerSignRequest request;
    public boolean signed;

    public LedgerConnectScreen(Context context, LedgerSignRequest request, View callerHeader, int flags) {
        // The network is the signing (active) account's; the screen lists no wallets.
        super(context, new HardwareConfig(AccountRegistry.activeAccount != null ? AccountRegistry.activeAccount.network : Chain.MAINNET), callerHeader, flags);
        this.request = request;
    }

    @Override
    public String getScreenName() {
        return "LedgerConnect";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(Strings.localize("Confirm with Ledger"));
    }

    /** Connected, the user is asked to confirm on the Ledger, and the request goes on; a failure is told as for an import. */
    @Override
    public void onConnectionState(ConnectionState state) {
        if (!(state instanceof DoneState)) {
            super.onConnectionState(state);
            return;
        }
        connectButton.setLoading(false);
        connectButton.setVisibility(View.GONE);
        messageLabel.setText(Strings.localize("Please confirm the action on your Ledger."));
        onSigned();
    }

    /** Runs the request's follow-up once, which has the SDK sign on the Ledger. */
    public final void onSigned() {
        if (signed) {
            return;
        }
        signed = true;
        Function0 onSigned = request.onSigned;
        if (onSigned != null) {
            onSigned.invoke();
        }
    }

    public void perform() {
        NavigationController controller = navigationController;
        if (controller != null) {
            controller.getActivity().dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, null);
        }
    }
}
