/*
 * Store state that records the exception from a failed read; a null exception is rejected when the
 * object is constructed.
 */
package app.datastore;

public final class ReadFailure extends StoreState {
    public final Throwable cause;

    public ReadFailure(int state, Throwable readException) {
        super(state);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readException, "readException");
        cause = readException;
    }
}
