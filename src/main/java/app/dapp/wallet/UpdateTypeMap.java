/*
 * Maps each DappMethod ordinal to a case number for switches: SEND_TRANSACTION to 1, SIGN_DATA to
 * 2, and every other constant to 0. A constant missing at run time is skipped by catching
 * NoSuchFieldError.
 */
package app.dapp.wallet;

import dapps.DappMethod;

public abstract class UpdateTypeMap {
    public static final int[] $SwitchMap$pb$RequestType;

    static {
        int[] map = new int[DappMethod.values().length];
        try {
            map[DappMethod.SEND_TRANSACTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DappMethod.SIGN_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pb$RequestType = map;
    }
}
