package callbacks;

/** Told when the view was swiped away. */
public interface EventCallback {
    void onDismissed();
}
