package app.dapp.ui;

/**
 * The Send screen's fee estimate for the transfer as typed (ConstraintSetBuilder.constraintSet).
 * A FeeConstraintSet carries the fee the wallet core explained.
 */
public abstract class ConstraintSetBase {
}
