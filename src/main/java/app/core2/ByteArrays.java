/*
 * Byte-range helpers: regionMatches compares byteCount bytes of a and b starting at the two
 * offsets, and checkOffsetAndCount throws when a range would fall outside a buffer of the given
 * size.
 */
package app.core2;


import kotlin.jvm.internal.Intrinsics;
public abstract class ByteArrays {
    public static final boolean regionMatches(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative when either value is negative, and comparing size - offset avoids
        // overflow of offset + byteCount.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
