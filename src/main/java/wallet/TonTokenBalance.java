package wallet;

/**
 * The home screen showing one TON wallet: {@link #id} is its account id and {@link #address} its
 * address.
 */
public final class TonTokenBalance extends TokenBalances {
    public final String id;
    public final String address;

    public TonTokenBalance(String id, String address) {
        this.id = id;
        this.address = address;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TonTokenBalance && java.util.Objects.equals(id, ((TonTokenBalance) other).id)
                && java.util.Objects.equals(address, ((TonTokenBalance) other).address);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, address);
    }
}
