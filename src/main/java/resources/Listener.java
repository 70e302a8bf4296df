package resources;

/** Told when the watched resource changes. */
public interface Listener {
    void notifyChange();
}
