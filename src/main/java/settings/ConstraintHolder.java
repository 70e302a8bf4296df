package settings;

/**
 * Told about a swipe-back gesture on a screen: when it starts, how far it has gone (0..1), and
 * whether it was cancelled or completed. Every callback does nothing unless overridden.
 */
public interface ConstraintHolder {
    default void onSwipeStarted() {
    }

    default void onSwipeProgress(float fraction) {
    }

    default void onSwipeCancelled() {
    }

    default void onSwipeCompleted() {
    }
}
