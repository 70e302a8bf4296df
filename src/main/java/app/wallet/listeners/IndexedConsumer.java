/*
 * Adapts five static TokenListScreen layout steps to a one-argument Kotlin function. The argument
 * is cast to ConstraintAligner and passed, together with the owner screen, to the step chosen by
 * index: 0 to 3 each pick their own step, and any other value picks stepDefault.
 */
package app.wallet.listeners;

import tokenlist.TokenListScreen;

import app.ui3.ConstraintAligner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexedConsumer implements Function1 {
    public final int index;
    public final TokenListScreen owner;
    public IndexedConsumer(TokenListScreen attributeValue, int i) {
        this.index = i;
        this.owner = attributeValue;
    }

    @Override
    public final Object invoke(Object aligner) {
        // The argument is cast to ConstraintAligner in every branch, so any other type throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                TokenListScreen.step0(this.owner, (ConstraintAligner) aligner);
                break;
            case 1:
                TokenListScreen.step1(this.owner, (ConstraintAligner) aligner);
                break;
            case 2:
                TokenListScreen.step2(this.owner, (ConstraintAligner) aligner);
                break;
            case 3:
                TokenListScreen.step3(this.owner, (ConstraintAligner) aligner);
                break;
            default:
                TokenListScreen.stepDefault(this.owner, (ConstraintAligner) aligner);
                break;
        }
        // Returns Unit so Kotlin callers see a function with no result.
        return Unit.INSTANCE;
    }
}
