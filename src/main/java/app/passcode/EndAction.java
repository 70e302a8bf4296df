package app.passcode;

import app.ui3.ThemedConstraintLayout;

/**
 * Runs when the passcode dots have finished gathering in the middle (kind 1): the dots go back to
 * their place, size and opacity, and the entered digits are cleared.
 */
public final class EndAction implements Runnable {
    public final PasscodeModel model;
    public final int kind;

    public EndAction(PasscodeModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final void run() {
        for (ThemedConstraintLayout item : this.model.items) {
            item.setTranslationX(0.0f);
            item.setScaleX(1.0f);
            item.setScaleY(1.0f);
            item.setAlpha(1.0f);
        }
        this.model.setPasscode("");
    }
}
