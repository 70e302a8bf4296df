/*
 * A no-argument callback that writes a fixed value into a shared Ref.BooleanRef and returns Unit.
 * Kind 1 sets it true, while kind 0 and every other kind set it false, so callers use paired
 * instances to raise and lower one flag.
 */
package app.walletconnect.pay;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref;

public final class FlagSetter implements Function0 {
    public final int kind;
    public final Ref.BooleanRef target;

    public FlagSetter(Ref.BooleanRef target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            this.target.element = false;
            return Unit.INSTANCE;
        } else if (kind == 1) {
            this.target.element = true;
            return Unit.INSTANCE;
        } else {
            this.target.element = false;
            return Unit.INSTANCE;
        }
    }
}
