package fees;

/**
 * How sure a shown fee is: exact, approximate ("~") or an upper bound ("<").
 */
public enum FeePrecision {
    EXACT(""),
    APPROXIMATE("~\u2009"),
    LESS_THAN("<\u2009");

    /** Written in front of the fee amount. */
    public final String prefix;

    FeePrecision(String prefix) {
        this.prefix = prefix;
    }
}
