package app.swap;

import wallet.ErrorCode;

/**
 * Branch numbers of the swap status `when` over ErrorCode, indexed by ordinal; 0 is the default
 * branch. Branch 5 shows "Waiting for Network". No ErrorCode constant of this build is a network
 * error, so every entry takes the default branch.
 */
public final class SwapEnumMaps {
    public static final int[] errorCodeIndex = new int[ErrorCode.values().length];

    private SwapEnumMaps() {
    }
}
