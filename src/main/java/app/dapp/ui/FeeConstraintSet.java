package app.dapp.ui;

import app.torrerel.air.walletcore.moshi.explainedFee.MExplainedTransferFee;

/** A fee estimate that has arrived: the fee explained (null when the core gave none). */
public final class FeeConstraintSet extends ConstraintSetBase {
    public final MExplainedTransferFee explainedFee;

    public FeeConstraintSet(MExplainedTransferFee explainedFee) {
        this.explainedFee = explainedFee;
    }
}
