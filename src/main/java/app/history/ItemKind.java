/*
 * Lists three history item kinds, in the order amount, address, send header.
 */
package app.history;

public enum ItemKind {
    AMOUNT,
    ADDRESS,
    SEND_HEADER;
    private ItemKind() {}
}
