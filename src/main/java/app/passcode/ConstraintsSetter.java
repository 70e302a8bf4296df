/*
 * Constraint callback for the passcode confirm screen. Kind 0 pins the passcode view's top below
 * getSystemBarsHeight. Any other kind also pins its bottom with no margin. The screen passes kind
 * 1 when it first adds the view and kind 0 on each layout update.
 */
package app.passcode;

import kotlin.Unit;

import app.ui3.ConstraintAligner;

import functions.ActionCallback;

public final class ConstraintsSetter implements ActionCallback {
    public final int kind;
    public final PasscodeConfirmScreen owner;

    public ConstraintsSetter(PasscodeConfirmScreen passcodeConfirmScreen, int i) {
        this.kind = i;
        this.owner = passcodeConfirmScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0 takes the default branch, so only kind 0 leaves the bottom
        // unconstrained.
        switch (this.kind) {
            case 0:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                PasscodeConfirmScreen passcodeConfirmScreen = this.owner;
                constraintAligner.alignTopWithMargin(passcodeConfirmScreen.getPasscodeView(), passcodeConfirmScreen.getSystemBarsHeight());
                return Unit.INSTANCE;
            default:
                ConstraintAligner constraintAligner2 = (ConstraintAligner) obj;
                PasscodeConfirmScreen passcodeConfirmScreen2 = this.owner;
                constraintAligner2.alignTopWithMargin(passcodeConfirmScreen2.getPasscodeView(), passcodeConfirmScreen2.getSystemBarsHeight());
                constraintAligner2.alignBottom(passcodeConfirmScreen2.getPasscodeView(), 0.0f);
                return Unit.INSTANCE;
        }
    }
}
