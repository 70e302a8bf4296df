/*
 * Function1 adapter that passes its argument, cast to ConstraintAligner, together with the stored
 * float to PasscodeFragment.applyConstraints for the owner, then returns Unit.
 */
package app.passcode.ui;

import app.ui3.ConstraintAligner;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FloatCallback implements Function1 {
    public final float value;
    public final PasscodeFragment owner;

    public FloatCallback(PasscodeFragment owner, float value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke(Object argument) {
        float value = this.value;
        PasscodeFragment.applyConstraints(this.owner, value, (ConstraintAligner)argument);
        return Unit.INSTANCE;
    }
}
