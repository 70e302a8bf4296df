package fee;

import app.torrerel.air.walletcore.moshi.explainedFee.MFee;

import java.math.BigInteger;
import java.util.Objects;

/**
 * The fee side of a swap quote. payWithToken: the input token pays the network fee (the native
 * balance does not cover it). exactFee and approximateFee are the fee as quoted and as it is
 * likely to be; refund is what comes back when the real fee is lower (negative when higher).
 * feeUnavailable: no fee could be worked out. Without a DEX estimate only the flags are set.
 */
public final class SwapOutcome {
    public final boolean payWithToken;
    public final MFee exactFee;
    public final MFee approximateFee;
    public final BigInteger refund;
    public final boolean feeUnavailable;

    public SwapOutcome(boolean payWithToken, MFee exactFee, MFee approximateFee, BigInteger refund, boolean feeUnavailable) {
        this.payWithToken = payWithToken;
        this.exactFee = exactFee;
        this.approximateFee = approximateFee;
        this.refund = refund;
        this.feeUnavailable = feeUnavailable;
    }

    public SwapOutcome(boolean payWithToken, boolean feeUnavailable) {
        this(payWithToken, null, null, null, feeUnavailable);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwapOutcome)) {
            return false;
        }
        SwapOutcome outcome = (SwapOutcome) other;
        return payWithToken == outcome.payWithToken && Objects.equals(exactFee, outcome.exactFee)
                && Objects.equals(approximateFee, outcome.approximateFee) && Objects.equals(refund, outcome.refund)
                && feeUnavailable == outcome.feeUnavailable;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(payWithToken, exactFee, approximateFee, refund, feeUnavailable);
    }

    @Override
    public final String toString() {
        return "SwapOutcome(payWithToken=" + payWithToken + ", exactFee=" + exactFee + ", approximateFee=" + approximateFee
                + ", refund=" + refund + ", feeUnavailable=" + feeUnavailable + ")";
    }
}
