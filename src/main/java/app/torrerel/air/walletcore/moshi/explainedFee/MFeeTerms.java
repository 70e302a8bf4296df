package app.torrerel.air.walletcore.moshi.explainedFee;

import java.math.BigInteger;

/**
 * The parts of a fee, in raw units: the part paid in the transferred token and the part paid in
 * the chain's native token. Either part may be missing.
 */
public final class MFeeTerms {
    public final BigInteger token;
    public final BigInteger nativeAmount;

    public MFeeTerms(BigInteger token, BigInteger nativeAmount) {
        this.token = token;
        this.nativeAmount = nativeAmount;
    }
}
