/*
 * Lookup table sized like DisposalMapper.values(10). Slots 8, 5 and 6 map to codes 1, 2 and 3, and
 * every other slot stays 0, which a switch on the code treats as unmapped.
 */
package app.wallet.state;

import app.util.DisposalMapper;

public abstract class TextStyleMap {
    public static final int[] indexMap;

    static {
        int[] iArr = new int[DisposalMapper.values(10).length];
        try {
            iArr[8] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[5] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[6] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        indexMap = iArr;
    }
}
