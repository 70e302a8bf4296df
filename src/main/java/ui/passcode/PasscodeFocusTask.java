/*
 * Focus runnable for a PasscodeScreen: type 0 focuses the passcode input, type 1 calls focusInput,
 * and any other value focuses the input now and posts a type 0 task to run 500 ms later.
 */
package ui.passcode;

public final class PasscodeFocusTask implements Runnable {
    public final int type;
    public final PasscodeScreen screen;

    public PasscodeFocusTask(PasscodeScreen passcodeScreen, int i) {
        this.type = i;
        this.screen = passcodeScreen;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.screen.getPasscodeInput().requestFocus();
                return;
            case 1:
                this.screen.focusInput();
                return;
            default:
                PasscodeScreen screen = this.screen;
                screen.getPasscodeInput().requestFocus();
                screen.getPasscodeInput().postDelayed(new PasscodeFocusTask(screen, 0), 500L);
                return;
        }
    }
}
