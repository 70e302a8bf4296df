package app.ui4;

/**
 * Which suggestions an input offers while typing: 1 for seed-phrase words, 2 for saved
 * addresses and wallets. Any other kind offers none.
 */
public final class StubListener {
    public static final int WORDS = 1;
    public static final int ADDRESSES = 2;

    public final int kind;

    public StubListener(int kind) {
        this.kind = kind;
    }

    public final boolean suggestsWords() {
        return kind == WORDS;
    }

    public final boolean suggestsAddresses() {
        return kind == ADDRESSES;
    }
}
