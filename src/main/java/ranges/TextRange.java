/*
 * Holds a pair of long versions with value equality, so two instances with the same from and to
 * are equal and hash alike.
 */
package ranges;

/**
 * The text versions a change goes from and to.
 */
public final class TextRange {
    public final long from;
    public final long to;

    public TextRange(long from, long to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TextRange && ((TextRange) other).from == this.from && ((TextRange) other).to == this.to;
    }

    @Override
    public final int hashCode() {
        // Combines both fields as 31 * hash(from) + hash(to), consistent with equals.
        return Long.hashCode(this.from) * 31 + Long.hashCode(this.to);
    }

    @Override
    public final String toString() {
        return "TextRange(from=" + this.from + ", to=" + this.to + ")";
    }
}
