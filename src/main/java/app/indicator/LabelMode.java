/*
 * Two label modes, TITLE and ZOOM_OUT, with no behavior of their own.
 */
package app.indicator;

public enum LabelMode {
    TITLE,

    ZOOM_OUT;
}
