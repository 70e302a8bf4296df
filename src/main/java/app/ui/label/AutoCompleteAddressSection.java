/*
 * Groups autocomplete items under an AddressSource label. Equality and hashing depend on the label
 * and on the item list's own equals and hashCode, and getItems returns the stored list cast to its
 * element type.
 */
package app.ui.label;

import java.util.List;

public final class AutoCompleteAddressSection {

    public final AddressSource section;
    /**
     * Typed as Object, but the constructor only ever stores a list of items, which is what lets
     * getItems cast it back.
     */
    public final Object children;

    public AutoCompleteAddressSection(final AddressSource section, final List<AutoCompleteAddressItem> children) {
        this.section = section;
        this.children = children;
    }

    public List<AutoCompleteAddressItem> getItems() {
        return (List<AutoCompleteAddressItem>) this.children;
    }

    @Override
    public boolean equals(final Object other) {

        if (this == other) {
            return true;
        }

        if (!(other instanceof AutoCompleteAddressSection)) {
            return false;
        }

        AutoCompleteAddressSection section = (AutoCompleteAddressSection) other;

        if (this.section != section.section) {
            return false;
        }

        return this.children.equals(section.children);
    }

    @Override
    public int hashCode() {
        // Example: the section's hash times 31, plus the list's hash.
        int b = this.section.hashCode() * 31;
        return this.children.hashCode() + b;
    }

    @Override
    public String toString() {
        return "AutoCompleteAddressSection(section=" + this.section + ", children=" + this.children + ")";
    }
}
