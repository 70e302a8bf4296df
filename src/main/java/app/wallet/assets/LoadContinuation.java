package app.wallet.assets;

/**
 * Keeps the state of WalletImport.load between suspensions. m stores the resumed value and
 * re-enters load with this same object.
 */
public final class LoadContinuation extends ol.c_2 {
    public int bitmask;
    public int index;
    public wl.s_2 result;
    public final WalletImport owner;
    public int label;
    public Object value;

    public LoadContinuation(WalletImport walletImport, ol.c_2 continuation) {
        super(continuation);
        this.owner = walletImport;
    }

    @Override
    public final Object m(Object obj) {
        this.value = obj;
        // marks the call as a resumption of the suspended load
        this.bitmask |= Integer.MIN_VALUE;
        return WalletImport.load(this.owner, this);
    }
}
