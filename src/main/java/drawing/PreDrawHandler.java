package drawing;

/**
 * Work that a view does just before it is drawn (from an OnPreDrawListener).
 */
public interface PreDrawHandler {
    void handle();
}
