package app.checkbox;

/**
 * The state of a checkbox: the value it shows, and whether it is checked.
 */
public final class CheckboxState {
    public CheckValue value = CheckValue.FALSE;
    public boolean checked;
    /** Whether the last change asked to be animated. */
    public boolean animated;

    public void setChecked(boolean checked, boolean animated) {
        this.checked = checked;
        this.animated = animated;
        this.value = checked ? CheckValue.TRUE : CheckValue.FALSE;
    }
}
