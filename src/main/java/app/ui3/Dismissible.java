/*
 * Contract for something that can be shown and later dismissed.
 */
package app.ui3;

public interface Dismissible {
    void dismiss();

    void show();
}
