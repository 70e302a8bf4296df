package sheets;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.tasks.DispatchRunnable;

/**
 * Keeps a side sheet settling toward {@code targetState}: while the drag helper still moves, the
 * tracker posts itself again for the next frame.
 */
public final class SettlingTracker {
    public final SideSheetBehavior<?> behavior;
    public final android.view.View view;
    public int targetState;
    public boolean posted;
    private final DispatchRunnable step = new DispatchRunnable(8, this);

    public SettlingTracker(SideSheetBehavior<?> behavior, android.view.View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void continueSettling(int targetState) {
        if (view == null) {
            return;
        }
        this.targetState = targetState;
        if (!posted) {
            view.postOnAnimation(step);
            posted = true;
        }
    }

    /** The behaviour's drag helper (a private field of SideSheetBehavior). */
    public static ViewDragHelper dragHelper(SideSheetBehavior<?> behavior) {
        try {
            Field field = SideSheetBehavior.class.getDeclaredField("viewDragHelper");
            field.setAccessible(true);
            return (ViewDragHelper) field.get(behavior);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Sets the behaviour's state without starting a new settle (SideSheetBehavior.setStateInternal). */
    public static void setStateInternal(SideSheetBehavior<?> behavior, int state) {
        try {
            Method method = SideSheetBehavior.class.getDeclaredMethod("setStateInternal", int.class);
            method.setAccessible(true);
            method.invoke(behavior, state);
        } catch (ReflectiveOperationException e) {
            behavior.setState(state);
        }
    }
}
