package app.ui.animation;

import android.view.View;

/**
 * The press feedback of a tapped view: it shrinks a little and springs back.
 */
public class TapAnimator {
    public static final float PRESSED_SCALE = 0.95f;
    public static final long HALF_DURATION = 100L;

    public void invoke(View view) {
        view.animate().cancel();
        view.animate()
            .scaleX(PRESSED_SCALE)
            .scaleY(PRESSED_SCALE)
            .setDuration(HALF_DURATION)
            .withEndAction(() -> view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(HALF_DURATION).start())
            .start();
    }
}
