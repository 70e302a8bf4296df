package app.ledger;

import kotlin.jvm.functions.Function0;

/**
 * A request for the Ledger screen: the TON address of the signing account, the payload to sign,
 * and what runs once it is signed.
 */
public final class LedgerSignRequest {
    public final String address;
    public final Object payload;
    public final Function0 onSigned;

    public LedgerSignRequest(String address, Object payload, Function0 onSigned) {
        this.address = address;
        this.payload = payload;
        this.onSigned = onSigned;
    }
}
