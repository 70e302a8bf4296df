/*
 * Scans the first count slots and throws NullPointerException at the first null, with a message
 * built from "at index " and that index. A count larger than the array length throws
 * ArrayIndexOutOfBoundsException.
 */
package app.core;

import text.ArgEncoder;

public abstract class NullElementChecker {
    public static void checkNoNulls(Object[] elements, int count) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                throw new NullPointerException(ArgEncoder.concatInt("at index ", index));
            }
        }
    }
}
