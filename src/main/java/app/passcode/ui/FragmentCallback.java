package app.passcode.ui;

import app.ui3.ConstraintAligner;

import il.s_2;

import vl.b_2;

/**
 * Hands a ConstraintAligner to a PasscodeFragment constraint helper. Kind 0 selects the primary
 * helper, and any other kind selects the secondary one.
 */
public final class FragmentCallback implements b_2 {
    public final int kind;
    public final PasscodeFragment owner;

    public FragmentCallback(PasscodeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object g(Object value) {
        switch (this.kind) {
           
           case 0: {
              PasscodeFragment fragment = this.owner;
              // The argument is cast unchecked, so anything other than a ConstraintAligner throws
              // ClassCastException.
              PasscodeFragment.applyPrimaryConstraints(fragment, (ConstraintAligner)value);
              return s_2.a;
           }


           default: {
              PasscodeFragment fragment = this.owner;
              PasscodeFragment.applySecondaryConstraints(fragment, (ConstraintAligner)value);
              return s_2.a;
           }
        }
    }
}
