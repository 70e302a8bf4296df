/*
 * A name-holding marker object; toString prints the name between angle brackets.
 */
package symbols;

/** A named marker object. */
public final class Symbol {
    public final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
