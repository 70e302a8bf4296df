/*
 * Two scale modes, ABSOLUTE and RELATIVE, with no behavior attached.
 */
package app.indicator;

public enum ScaleMode {
    ABSOLUTE,

    RELATIVE;

    ScaleMode() {
    }
}
