/*
 * Carries the suspended state of CenteredBounds.withFileLock: slots for a mutex, an open input
 * stream, a file lock and a locked flag. On resume it records the value, sets the sign bit of
 * stateBits, and calls withFileLock again with a null first argument and itself.
 */
package app.datastore;

import java.io.FileInputStream;
import java.nio.channels.FileLock;

public final class FileLockContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex lockResult;
    public FileInputStream inputStream;
    public FileLock fileLock;
    public boolean locked;
    public Object input;
    public int stateBits;
    public final CenteredBounds owner;

    public FileLockContinuation(CenteredBounds owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.input = value;
        stateBits |= 0x80000000;
        // re-enter the suspending call with this continuation
        return owner.withFileLock(null, this);
    }
}
