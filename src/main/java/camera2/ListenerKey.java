/*
 * Wraps a name as the key of one request listener; its text form is that name.
 */
package camera2;

/** Identifies one registered request listener. */
public final class ListenerKey {
    public final String name;

    public ListenerKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
