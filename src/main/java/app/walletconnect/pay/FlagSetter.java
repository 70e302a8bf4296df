package app.walletconnect.pay;

import il.Unit;

import vl.Action;

import wl.FlagHolder;

/**
 * kind 1 sets the flag to true. kind 0 and every other kind set it to false.
 */
public final class FlagSetter implements Action {
    public final int kind;
    public final FlagHolder target;

    public FlagSetter(FlagHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            this.target.value = false;
            return Unit.INSTANCE;
        } else if (kind == 1) {
            this.target.value = true;
            return Unit.INSTANCE;
        } else {
            this.target.value = false;
            return Unit.INSTANCE;
        }
    }
}
