/*
 * Immutable value that bundles the states of the two amount fields and the button status; its
 * equality, hash and text form all use exactly these three fields, so two panels built from the
 * same inputs compare equal.
 */
package app.swap;

import java.util.Objects;

/** What the swap form shows: the state of the send and receive fields and the button status. */
public final class SwapPanelState {
    public final SwapButtonState fromButton;
    public final SwapButtonState toButton;
    public final SwapStatus status;

    public SwapPanelState(SwapButtonState fromButton, SwapButtonState toButton, SwapStatus status) {
        this.fromButton = fromButton;
        this.toButton = toButton;
        this.status = status;
    }

    /** The button status. */
    public final SwapStatus getAction() {
        return status;
    }

    public final SwapButtonState getFromState() {
        return fromButton;
    }

    public final SwapButtonState getToState() {
        return toButton;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwapPanelState)) {
            return false;
        }
        SwapPanelState state = (SwapPanelState) other;
        // Objects.equals treats two null fields as equal, so a panel with no status still matches
        // another panel without one.
        return Objects.equals(fromButton, state.fromButton) && Objects.equals(toButton, state.toButton)
                && Objects.equals(status, state.status);
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts nulls and combines the three fields in declaration order, which
        // keeps it consistent with equals.
        return Objects.hash(fromButton, toButton, status);
    }

    @Override
    public final String toString() {
        return "SwapPanelState(fromButton=" + fromButton + ", toButton=" + toButton + ", status=" + status + ")";
    }
}
