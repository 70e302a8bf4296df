package app.checkbox;

/**
 * The value a checkbox shows: unchecked, checked, or in between while it animates.
 */
public enum CheckValue {
    FALSE,
    TRUE,
    INTERMEDIATE
}
