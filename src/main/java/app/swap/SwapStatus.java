package app.swap;

import java.util.Objects;

/** The status shown on the swap button: its kind and text. The empty status has neither. */
public final class SwapStatus {
    public final SwapStatusKind kind;
    public final String text;

    public SwapStatus(SwapStatusKind kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    public SwapStatus() {
        this(null, null);
    }

    /** The button state of this status: loading while waiting for the network, else by kind. */
    public final SwapActionStatus getState() {
        if (kind == null) {
            return SwapActionStatus.Disabled;
        }
        switch (kind) {
            case WaitNetwork:
                return SwapActionStatus.Loading;
            case Ready:
                return SwapActionStatus.Ready;
            case Error:
                return SwapActionStatus.Error;
            default:
                return SwapActionStatus.Disabled;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwapStatus)) {
            return false;
        }
        SwapStatus status = (SwapStatus) other;
        return kind == status.kind && Objects.equals(text, status.text);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(kind, text);
    }

    @Override
    public final String toString() {
        return "SwapStatus(kind=" + kind + ", text=" + text + ")";
    }
}
