package activity;

/** Compares the chain keys accounts store their addresses under ("ton", "tron", ...). */
public final class ChainKeys {
    private ChainKeys() {
    }

    /** Whether the key names the chain, case aside. */
    public static boolean matches(String key, String chain) {
        return key != null && key.equalsIgnoreCase(chain);
    }
}
