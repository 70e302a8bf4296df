package assets;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Work posted to run after the current UI pass (or after a future completes): it runs the posted
 * action, or redraws the posted view or drawable once it has its new size.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Object t = this.target;
        if (t instanceof Runnable) {
            ((Runnable) t).run();
        } else if (t instanceof Function0) {
            ((Function0<?>) t).invoke();
        } else if (t instanceof View) {
            ((View) t).requestLayout();
            ((View) t).invalidate();
        } else if (t instanceof Drawable) {
            ((Drawable) t).invalidateSelf();
        }
    }
}
