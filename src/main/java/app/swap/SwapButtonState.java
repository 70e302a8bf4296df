package app.swap;

/** State of one amount field of the swap form: highlighted as wrong, or stale (no fresh quote for it). */
public final class SwapButtonState {
    public final boolean highlighted;
    public final boolean stale;

    public SwapButtonState(boolean highlighted, boolean stale) {
        this.highlighted = highlighted;
        this.stale = stale;
    }

    /** A stale estimate shows its amount with the label state (dimmed). */
    public final boolean getShowLabel() {
        return stale;
    }

    /** A highlighted field is underlined. */
    public final boolean getShowUnderline() {
        return highlighted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwapButtonState)) {
            return false;
        }
        SwapButtonState state = (SwapButtonState) other;
        return highlighted == state.highlighted && stale == state.stale;
    }

    @Override
    public final int hashCode() {
        return (highlighted ? 1231 : 1237) * 31 + (stale ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SwapButtonState(highlighted=" + highlighted + ", stale=" + stale + ")";
    }
}
