package app.device.connection;

import app.core.WalletEvent;

import app.wallet.ApduEvent;

/**
 * Target must be an ApduEvent, or the cast in g fails.
 */
public final class StatusCallback implements vl.b_2 {
    public final int kind;
    public final WalletEvent target;

    public StatusCallback(WalletEvent target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 passes the response on, any other kind answers with an empty string.
    @Override
    public final Object g(Object p) {
        switch (this.kind) {
            case 0:
                String it = (String) p;
                wl.i.f(it, "it");
                ((ApduEvent) this.target).callback.g(it);
                return il.s_2.a;
            default:
                String it2 = (String) p;
                wl.i.f(it2, "it");
                ((ApduEvent) this.target).callback.g("");
                return il.s_2.a;
        }
    }
}
