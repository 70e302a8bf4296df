package celebration;

import app.ui3.ConfettiView;

/** Owner of the confetti view that a celebration fires into. */
public final class ConfettiHost {
    public final ConfettiView confettiView;

    public ConfettiHost(ConfettiView confettiView) {
        this.confettiView = confettiView;
    }
}
