package app.listeners;

/** Receives the values a holder passes on. */
public interface Callback {
    void onValue(Object value);
}
