package chains;

/** Static look-ups of a chain by its id (the enum name, as in "ton"); null for a null or unknown id. */
public final class ChainCompanion {
    private ChainCompanion() {
    }

    public static Chain find(String id) {
        return Chain.Companion.valueOfOrNull(id);
    }

    public static Chain fromId(String id) {
        return Chain.Companion.valueOfOrNull(id);
    }
}
