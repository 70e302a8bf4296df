package app.core;

/**
 * Scrambles the bits of an int hash using the MurmurHash3 32-bit mixing constants.
 */
public abstract class HashMixer {

  public static int scrambleInt(int key) {
    // Multiply, rotate left by 15, multiply; overflow wraps and there is no finalization step.
    int mixedKey = key * 0xcc9e2d51;
    mixedKey = Integer.rotateLeft(mixedKey, 15);
    mixedKey = mixedKey * 0x1b873593;
    return mixedKey;
  }

}
