package fee;

/** Writes a fee given in whole units of a token as text with the token's symbol (ConstraintSetter kind 9). */
public final class FeeFormatter {
    public final String symbol;

    public FeeFormatter(String symbol) {
        this.symbol = symbol;
    }

    public final String format(Integer fee) {
        return fee + " " + symbol;
    }
}
