/*
 * Saved state for one suspended run of WalletImport.load. When resumed, it stores the delivered
 * result and calls load again with itself, so load can read label, index and result and continue
 * where it stopped.
 */
package app.wallet.assets;

import kotlin.jvm.internal.Ref;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int bitmask;
    public int index;
    public Ref.IntRef result;
    public final WalletImport owner;
    public int label;
    public Object value;

    public LoadContinuation(WalletImport walletImport, ContinuationImpl continuation) {
        super(continuation);
        this.owner = walletImport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // marks the call as a resumption of the suspended load
        this.bitmask |= Integer.MIN_VALUE;
        return WalletImport.load(this.owner, this);
    }
}
