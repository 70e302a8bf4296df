package app.ui3;

/**
 * The owner that the merged callbacks {@link TaskRunner}, {@link DecimalWatcher} and
 * {@link ActionHandler} call back: it runs its deferred layout, focus, update and reset steps from
 * posted runnables, hides its text for a while when the typed amount gains or loses its decimal
 * point, and lays itself out again on every step of a navigation transition. What each step does
 * is the subclass's.
 */
public abstract class BaseBlurView {

    /** Lays the owner out again for its current state. */
    public abstract void refreshLayout();

    /** Hides the owner's text for a while; animated fades it instead of hiding it at once. */
    public abstract void hideTextForDuration(boolean animated);

    /** The deferred layout step (TaskRunner kind 0). */
    protected abstract void onPendingLayout();

    /** The deferred focus step (TaskRunner kind 1). */
    protected abstract void onPendingFocus();

    /** The deferred update step (TaskRunner kind 2). */
    protected abstract void onPendingUpdate();

    /** The deferred reset step (any other TaskRunner kind). */
    protected abstract void onPendingReset();

    public static void runPendingLayout(BaseBlurView owner) {
        owner.onPendingLayout();
    }

    public static void runPendingFocus(BaseBlurView owner) {
        owner.onPendingFocus();
    }

    public static void runPendingUpdate(BaseBlurView owner) {
        owner.onPendingUpdate();
    }

    public static void runPendingReset(BaseBlurView owner) {
        owner.onPendingReset();
    }
}
