package numbers;

/**
 * Small deterministic generator: the same seed always gives the same sequence. The int given at
 * construction is the first seed.
 */
public final class SeededRandom {
    public int seed;

    public SeededRandom(int seed) {
        this.seed = seed;
    }

    /**
     * A value in [0, 1); advances the seed (linear congruential step).
     */
    public final float nextFloat() {
        this.seed = this.seed * 1103515245 + 12345;
        return ((this.seed >>> 8) & 0xFFFFFF) / (float) 0x1000000;
    }
}
