package activity;

import java.util.Set;

import chains.Chain;

/** The NFT addresses an account holds on one chain, as last reported for that chain. */
public final class ChainAddressSet {
    public final Chain chain;
    public final Set<String> addresses;

    public ChainAddressSet(Chain chain, Set<String> addresses) {
        this.chain = chain;
        this.addresses = addresses;
    }
}
