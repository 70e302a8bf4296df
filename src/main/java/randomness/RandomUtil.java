/*
 * Hands out one Random instance shared by every caller of shared.generator().
 */
package randomness;

import java.util.Random;

/** One shared random generator. */
public final class RandomUtil {
    public static final RandomUtil shared = new RandomUtil();

    private final Random random = new Random();

    public Random generator() {
        return random;
    }
}
