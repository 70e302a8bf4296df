/*
 * Holds one Codec, created at class load and shared through this field.
 */
package shared;

import codec.Codec;

public abstract class SharedInstances {
    public static final Codec instance = new Codec();
}
