package app.torrerel.air.walletcore.moshi.explainedFee;

import java.math.BigInteger;

/**
 * A transfer's fee as explained to the user: the full fee sent with the transfer (fullFee), what
 * the network really keeps (realFee), and the excess (in the native token's raw units) that comes
 * back to the wallet. Either fee may be unknown.
 */
public final class MExplainedTransferFee {
    public final MFee fullFee;
    public final MFee realFee;
    public final BigInteger excessFee;

    public MExplainedTransferFee(MFee fullFee, MFee realFee, BigInteger excessFee) {
        this.fullFee = fullFee;
        this.realFee = realFee;
        this.excessFee = excessFee;
    }

    /** Whether there is more to show than the fee itself: both fees are known and some comes back. */
    public final boolean hasDetails() {
        return fullFee != null && realFee != null && excessFee != null && excessFee.signum() > 0;
    }
}
