package flowinternal;

import symbols.Symbol;

/** Marker values of the flows: {@code NULL} stands for a null value. */
public final class Sentinels {
    public static final Symbol NULL = new Symbol("NULL");

    private Sentinels() {
    }
}
