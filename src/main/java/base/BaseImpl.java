package base;

/**
 * Base that keeps the mode and the owner its subclass starts it with (mode 0 and no owner for
 * app.core.BaseWithDefault).
 */
public abstract class BaseImpl {
    public final int mode;
    public final Object owner;

    protected BaseImpl(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }
}
