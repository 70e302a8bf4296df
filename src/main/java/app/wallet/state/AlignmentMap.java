/*
 * Builds a lookup table whose length is the length of DisposalMapper.values(10). Slots 0, 8, 2, 5,
 * 7 and 6 get the codes 1 to 6 in that order. Every other slot stays 0, so a switch over
 * indexMap[i] falls to its default for indices not listed here.
 */
package app.wallet.state;

import app.util.DisposalMapper;

public abstract class AlignmentMap {
    public static final int[] indexMap;

    static {
        int[] iArr = new int[DisposalMapper.values(10).length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[8] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[7] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[6] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        indexMap = iArr;
    }
}
