/*
 * A cancellation that carries an int stop reason for code that catches it; as a
 * CancellationException, coroutines treat it as cancellation rather than failure.
 */
package app.work.continuation;

import java.util.concurrent.CancellationException;

public final class StoppedException extends CancellationException {
    public final int stopReason;

    public StoppedException(int stopReason) {
        this.stopReason = stopReason;
    }
}
