/*
 * Touch listener whose onTouch returns true for every kind. Each touch therefore counts as
 * handled, and the view's own onTouchEvent is not called.
 */
package app.enummap;

import android.view.MotionEvent;
import android.view.View;

import app.nav.NavigationActivity;
import app.nav.NavigationController;
import ui4.TouchConfig;

public final class NoOpTouchListener implements View.OnTouchListener {
    public final int kind;

    public NoOpTouchListener(int kind) {
        this.kind = kind;
    }

    // Consumes every touch.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The kind only decides which static constant is read; the returned value is the same in
        // every case.
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                int i = NavigationController.DEFAULT_INDEX;
                return true;
            case 2:
                int i2 = NavigationActivity.INITIAL_STACK_INDEX;
                return true;
            default:
                int i3 = TouchConfig.DEFAULT_VALUE;
                return true;
        }
    }
}
