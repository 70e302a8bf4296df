/*
 * Lookup table sized like DisposalMapper.values(10), in which only slots 5 and 7 map to codes 1
 * and 2 and every other slot stays 0.
 */
package app.wallet.state;

import app.util.DisposalMapper;

public abstract class ColorSchemeMap {
    public static final int[] indexMap;

    static {
        int[] iArr = new int[DisposalMapper.values(10).length];
        try {
            iArr[5] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[7] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        indexMap = iArr;
    }
}
