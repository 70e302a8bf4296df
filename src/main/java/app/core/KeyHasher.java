package app.core;

/**
 * Hashes an {@code Object} key (null counts as 0) and scrambles the result with
 * {@link HashMixer#scrambleInt}.
 */
public abstract class KeyHasher {

  public static int hashKey(Object key) {
    // A null key and a key whose hashCode is 0 get the same hash.
    return HashMixer.scrambleInt((key == null ? 0 : key.hashCode()));
  }
}
