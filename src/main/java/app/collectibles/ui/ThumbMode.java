/*
 * Display modes. In THUMB, drags start on touch down and drops are limited to the first six items.
 */
package app.collectibles.ui;

public enum ThumbMode {
    THUMB,
    COMPLETE
}
