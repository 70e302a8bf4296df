/*
 * Builds, once when the class loads, an array indexed by DappMethod ordinal that maps CONNECT,
 * SEND_TRANSACTION and SIGN_DATA to the case numbers 1, 2 and 3 for a switch. Every other ordinal
 * keeps 0.
 */
package app.enummap;

import dapps.DappMethod;

/* Ordinal lookup tables used by switch statements over enums. */
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$requests$RequestType;

    static {
        int[] typeMap = new int[DappMethod.values().length];
        try {
            typeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] methodMap = new int[DappMethod.values().length];
        try {
            // Each store has its own try. A constant missing from DappMethod at run time throws
            // NoSuchFieldError, which leaves only that slot at 0 while the others are still
            // filled.
            methodMap[DappMethod.CONNECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            methodMap[DappMethod.SEND_TRANSACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            methodMap[DappMethod.SIGN_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$requests$RequestType = methodMap;
    }
}
