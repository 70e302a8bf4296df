package app.passcode.ui;

import app.ui3.ConstraintAligner;

import il.s_2;

import vl.b_2;

/**
 * Passes the float captured at construction, together with the incoming ConstraintAligner, to
 * PasscodeFragment.applyConstraints.
 */
public final class FloatCallback implements b_2 {
    public final float value;
    public final PasscodeFragment owner;

    public FloatCallback(PasscodeFragment owner, float value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object g(Object argument) {
        float value = this.value;
        PasscodeFragment.applyConstraints(this.owner, value, (ConstraintAligner)argument);
        return s_2.a;
    }
}
