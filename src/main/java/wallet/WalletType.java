package wallet;

/**
 * What the home screen shows: every asset of the current account ({@link #DEFAULT}) or its TON
 * wallet alone ({@link #TON}); one wallet by id is a {@link TonTokenBalance}.
 */
public final class WalletType {
    public static final TokenBalances DEFAULT = new TokenBalances() {
        @Override
        public String toString() {
            return "WalletType.DEFAULT";
        }
    };

    public static final TokenBalances TON = new TokenBalances() {
        @Override
        public String toString() {
            return "WalletType.TON";
        }
    };

    private WalletType() {
    }
}
