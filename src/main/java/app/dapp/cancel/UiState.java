/*
 * Immutable screen state holding whether the cancel button shows loading.
 */
package app.dapp.cancel;

import text.ArgEncoder;

public final class UiState {
    public final boolean cancelButtonIsLoading;
    /**
     * The single constructor always sets this to the same value as cancelButtonIsLoading, so
     * equals and hashCode can use the first field alone; confirm reads this copy.
     */
    public final boolean cancelButtonIsLoadingMirror;

    public UiState(boolean bl) {
        this.cancelButtonIsLoading = bl;
        this.cancelButtonIsLoadingMirror = bl;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof UiState)) {
            return false;
        }
        object = (UiState)object;
        if (this.cancelButtonIsLoading == ((UiState)object).cancelButtonIsLoading) return true;
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.cancelButtonIsLoading);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("UiState(cancelButtonIsLoading=");
        return ArgEncoder.appendClosing(stringBuilder, this.cancelButtonIsLoading, ')');
    }
}
