package app.swap;

/** Whether the status checks of the swap form are skipped (while a swap is being sent). */
public final class SwapGate {
    public final boolean skip;

    public SwapGate(boolean skip) {
        this.skip = skip;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof SwapGate && ((SwapGate) other).skip == skip;
    }

    @Override
    public final int hashCode() {
        return skip ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "SwapGate(skip=" + skip + ")";
    }
}
