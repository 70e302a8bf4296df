/*
 * Labels an autocomplete section as holding saved or added addresses.
 */
package app.ui.label;

public enum AddressSource {
    SAVED,
    ADDED
}
