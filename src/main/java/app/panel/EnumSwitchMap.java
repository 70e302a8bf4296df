/*
 * Holds a lookup array, indexed by PortfolioPeriod ordinal, that converts a period into a small
 * case number.
 */
package app.panel;

import app.display.PortfolioPeriod;

public abstract class EnumSwitchMap {
    // Maps enum ordinals to switch case labels
    public static final int[] $SwitchMap$ya$State;

    static {
        // Ordinal 0 maps to 1 and ordinal 5 maps to 2, and every other ordinal stays 0.
        int[] map = new int[PortfolioPeriod.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ya$State = map;
    }
}
