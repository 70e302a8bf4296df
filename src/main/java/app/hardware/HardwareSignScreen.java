package app.hardware;

import android.content.Context;
import android.view.View;

import app.ledger.LedgerConnectScreen;
import app.ledger.LedgerSignRequest;

import kotlin.jvm.functions.Function0;

/**
 * The Ledger signing screen of a WalletConnect Pay request: the merchant card is shown on top, and
 * onDismissed runs once the screen goes away, signed or not (the callback itself checks which).
 */
public final class HardwareSignScreen extends LedgerConnectScreen {
    public final Function0 onDismissed;

    public HardwareSignScreen(Context context, LedgerSignRequest request, View header, Function0 onDismissed) {
        super(context, request, header, 8);
        this.onDismissed = onDismissed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDismissed.invoke();
    }
}
