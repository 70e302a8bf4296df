package components;

/** The look of a settings row's title: PRIMARY in the primary text colour. */
public enum RowStyle {
    PRIMARY
}
