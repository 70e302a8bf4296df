/*
 * Wraps a scroll view that reports its vertical offset and whether a finger is down to two
 * optional callbacks. The context is read from the weakly held screen in the constructor, so the
 * screen must still be reachable then. Touch events set scrollState before the callback runs, so a
 * callback that reads getScrollState sees the new value.
 */
package app.ui3;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.nav.BaseScreenController;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

/**
 * The app's scroll container. It holds its screen only through a WeakReference. onScrollChange
 * gets the new scroll offset; onScrollStateChange gets true when a drag starts and false when it
 * ends. getScrollState is 1 while dragged and 0 otherwise.
 */
public class ConstraintEntry extends TrackingScrollView {

    public final WeakReference<?> screenRef;
    public int scrollState;
    public Function1<? super Integer, ?> onScrollChange;
    public Function1<? super Boolean, ?> onScrollStateChange;

    public ConstraintEntry(WeakReference<?> owner) {
        super(contextOf(owner));
        this.screenRef = owner;
        setId(View.generateViewId());
    }

    /**
     * The screen is either a View or a BaseScreenController; anything else fails the cast, and a
     * cleared reference throws on the getContext call.
     */
    private static Context contextOf(WeakReference<?> owner) {
        Object screen = owner.get();
        if (screen instanceof View view) {
            return view.getContext();
        }
        return ((BaseScreenController) screen).getContext();
    }

    public final void setOnScrollChange(Function1<? super Integer, ?> onScrollChange) {
        this.onScrollChange = onScrollChange;
    }

    public final void setOnScrollStateChange(Function1<? super Boolean, ?> onScrollStateChange) {
        this.onScrollStateChange = onScrollStateChange;
    }

    public final int getScrollState() {
        return scrollState;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChange != null) {
            // Only the new vertical offset t is passed on; the horizontal offset is not reported.
            onScrollChange.invoke(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A down sets 1, and an up or cancel sets 0; move events leave the state as it was.
        if (action == MotionEvent.ACTION_DOWN) {
            scrollState = 1;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrollState = 0;
        }
        if (onScrollStateChange != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                onScrollStateChange.invoke(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onScrollStateChange.invoke(false);
            }
        }
        // The state is tracked whatever the superclass then does with the event, and the
        // superclass's result is returned.
        return super.onTouchEvent(ev);
    }
}
