/*
 * Function that completes an ApduEvent from a transport result. onWalletEvent builds kind 0 as the
 * response handler and kind 1 as the failure handler for sendApdu.
 */
package app.device.connection;

import app.core.WalletEvent;

import app.wallet.ApduEvent;

public final class StatusCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final WalletEvent target;

    public StatusCallback(WalletEvent target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 passes the response on, any other kind answers with an empty string.
    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                String it = (String) p;
                // A null argument throws here, before the event's callback is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                ((ApduEvent) this.target).callback.invoke(it);
                return kotlin.Unit.INSTANCE;
            default:
                String it2 = (String) p;
                // The failure value is checked but discarded; the event learns of the failure only
                // through the empty string.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "it");
                ((ApduEvent) this.target).callback.invoke("");
                return kotlin.Unit.INSTANCE;
        }
    }
}
