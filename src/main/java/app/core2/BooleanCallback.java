package app.core2;

/**
 * Callback for boolean state changes.
 */
public abstract class BooleanCallback {

    /**
     * Subclasses must implement this.
     */
    public abstract void setActive(boolean active);

    /**
     * This does nothing by default, so overriding is optional.
     */
    public void onValueChanged(boolean value) {}
}
