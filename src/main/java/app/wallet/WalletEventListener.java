package app.wallet;

import app.core.WalletEvent;
import org.json.JSONException;

/** Receives the wallet events that ApiBridge posts, on the main thread. */
public interface WalletEventListener {
    void onWalletEvent(WalletEvent event) throws JSONException;
}
