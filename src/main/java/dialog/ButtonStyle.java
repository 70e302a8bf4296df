/*
 * Four dialog button styles; the constants carry no data beyond their identity and order.
 */
package dialog;

public enum ButtonStyle {
    NORMAL(),
    TINT(),
    PREFERRED(),
    DANGER();

    ButtonStyle() {
    }
}
