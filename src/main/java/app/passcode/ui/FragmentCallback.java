/*
 * Function1 adapter that applies one of two constraint sets for the owner PasscodeFragment to the
 * ConstraintAligner it receives and returns Unit.
 */
package app.passcode.ui;

import app.ui3.ConstraintAligner;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FragmentCallback implements Function1 {
    public final int kind;
    public final PasscodeFragment owner;

    public FragmentCallback(PasscodeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 selects the primary constraints, and any other value falls through to the
        // secondary set.
        switch (this.kind) {
           
           case 0: {
              PasscodeFragment fragment = this.owner;
              PasscodeFragment.applyPrimaryConstraints(fragment, (ConstraintAligner)value);
              return Unit.INSTANCE;
           }


           default: {
              PasscodeFragment fragment = this.owner;
              PasscodeFragment.applySecondaryConstraints(fragment, (ConstraintAligner)value);
              return Unit.INSTANCE;
           }
        }
    }
}
