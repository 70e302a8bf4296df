package cameraimpl;

/** Receives each new value of an observed camera property. */
public interface ValueObserver {
    void onValue(Object value);
}
