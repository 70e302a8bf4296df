/*
 * Runs one of three actions on a PasscodeScreen, chosen by type, and returns Unit. Type 0 empties
 * the passcode input and resets the header, type 1 refreshes the screen's navigation controller
 * when there is one, and any other value fades in the input and the footer button.
 */
package ui.passcode;

import android.animation.ObjectAnimator;

import app.core.ViewExtensionsKt;

import kotlin.Unit;

import app.ui3.ConstraintAnchorTarget;

import app.nav.NavigationController;

public final class PasscodeAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final PasscodeScreen screen;

    public PasscodeAction(PasscodeScreen passcodeScreen, int type) {
        this.type = type;
        this.screen = passcodeScreen;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                PasscodeScreen escreen = screen;
                escreen.getPasscodeInput().setPasscode("");
                escreen.getHeader().reset();
                return Unit.INSTANCE;
            case 1:
                NavigationController
                h0 = screen.getWindow();
                if (h0 != null) {
                    h0.refresh();
                }
                return Unit.INSTANCE;
            // Reading footerButton.getValue() creates the footer through its lazy factory if it
            // does not exist yet; each animator is started only when the helper returns one.
            default:
                PasscodeScreen screen1 = screen;
                ObjectAnimator animator = ViewExtensionsKt.createFadeInAnimator(screen1.getPasscodeInput());
                if (animator != null) {
                    animator.start();
                }
                ObjectAnimator animator2 = ViewExtensionsKt.createFadeInAnimator((ConstraintAnchorTarget) screen1.footerButton.getValue());
                if (animator2 != null) {
                    animator2.start();
                }
                return Unit.INSTANCE;
        }
    }
}
