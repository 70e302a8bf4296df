package app.checkbox;

/**
 * The state of a checkbox: the value it shows, and whether it is checked.
 */
public final class CheckboxState {
    public CheckValue value = CheckValue.FALSE;
    public boolean checked;
}
