/*
 * A linear layout whose touch interception is fixed by a mode chosen at construction: mode 1 takes
 * over a gesture once more than one pointer is down, any other mode keeps the default behaviour.
 */
package app.ui3;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

public final class TouchInterceptLayout extends LinearLayout {
    public final int interceptMode;

    public TouchInterceptLayout(Context context, int i) {
        super(context);
        this.interceptMode = i;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (this.interceptMode) {
            case 1:
                // Multi-touch gestures are always taken over by this layout
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                // Touching a second finger gives a count of 2, so this returns true and the layout
                // takes the gesture from its children.
                return motionEvent.getPointerCount() > 1 || super.onInterceptTouchEvent(motionEvent);
            default:
                return super.onInterceptTouchEvent(motionEvent);
        }
    }
}
