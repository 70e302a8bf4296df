/*
 * A single layout-change listener whose behaviour is picked by the kind code given at
 * construction, with first and second holding that kind's two collaborators. Kind 0 detaches
 * itself on the first layout, passes the highlight regions taken from the chart overlay to the
 * highlight overlay with index 0 mapped to PinIndicatorView.SMALL_DOT_SIZE, and starts its
 * animation. Any other kind waits for a layout while attached to a window, then detaches and
 * either stores the splash view provider in the splash state while its wait predicate still keeps
 * the splash shown, or clears a pending exit listener and posts it with the provider for the next
 * animation frame.
 */
package app.ui4;

import android.view.View;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenInternals;
import androidx.core.splashscreen.SplashScreenViewProvider;

import activity.TaskRunnable;
import app.core.MapUtilsKt;
import v5.PinIndicatorView;
import app.ui3.ChartOverlayView;

import java.util.List;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object first;
    public final int kind;
    public final Object second;

    /**
     * The objects are cast per kind only at layout time: kind 0 expects a HighlightOverlay and a
     * ChartOverlayView, every other kind a splash state and a SplashScreenViewProvider, so a
     * mismatch fails there with ClassCastException.
     */
    public LayoutChangeListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                // Removing first means the highlights are set and animated once, although layout
                // passes keep arriving.
                view.removeOnLayoutChangeListener(this);
                HighlightOverlay rotationHighlightOverlay = (HighlightOverlay) this.first;
                List regions = MapUtilsKt.highlightRegions((ChartOverlayView) this.second);
                Integer index = 0;
                rotationHighlightOverlay.setHighlights(regions, MapsKt.hashMapOf(new Pair[]{new Pair(index, PinIndicatorView.SMALL_DOT_SIZE)}));
                rotationHighlightOverlay.startAnimation();
                break;
            default:
                // Layouts seen before attachment are ignored and the listener stays registered, so
                // the check repeats on the next layout.
                if (view.isAttachedToWindow()) {
                    view.removeOnLayoutChangeListener(this);
                    Object state = this.first;
                    // While the predicate holds, only the provider is stored and the exit listener
                    // is left untouched.
                    if (SplashScreenInternals.waitPredicate(state).shouldKeepOnScreen()) {
                        SplashScreenInternals.setViewProvider(state, (SplashScreenViewProvider) this.second);
                        break;
                    } else {
                        SplashScreen.OnExitAnimationListener pending = SplashScreenInternals.exitListener(state);
                        if (pending != null) {
                            // Clearing the stored listener before posting keeps this path from
                            // posting it a second time.
                            SplashScreenInternals.setExitListener(state, null);
                            ((SplashScreenViewProvider) this.second).getView().postOnAnimation(new TaskRunnable(9, (SplashScreenViewProvider) this.second, pending));
                            break;
                        }
                    }
                }
                // Also reached when the view is detached or no exit listener is pending.
                break;
        }
    }
}
