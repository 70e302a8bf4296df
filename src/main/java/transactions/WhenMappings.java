package transactions;

import chains.Chain;

/**
 * Branch numbers of the NFT-collection `when` over the chain, indexed by ordinal; 0 is the
 * default branch. Branch 1 is TON, the only chain with a collection page (on Getgems).
 */
public final class WhenMappings {
    public static final int[] chainOrdinals;

    static {
        int[] ordinals = new int[Chain.values().length];
        ordinals[Chain.ton.ordinal()] = 1;
        chainOrdinals = ordinals;
    }

    private WhenMappings() {
    }
}
