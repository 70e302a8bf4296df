/*
 * Static tables indexed by enum ordinal, where a nonzero entry gives a switch case number and 0
 * means no case. Each store is wrapped so that a NoSuchFieldError skips only that entry.
 */
package app.chart2;

import app.display.PortfolioPeriod;
import app.charts.ChartKind;
import chains.Chain;

/* Ordinal lookup tables used by switches over these enums. */
public abstract class EnumSwitchMaps {
    public static final int[] portfolioPeriodMap;
    public static final int[] chartKindMap;
    static {
        int[] periodMap = new int[PortfolioPeriod.values().length];
        try {
            periodMap[5] = 1;
        } catch (NoSuchFieldError e) {}
        portfolioPeriodMap = periodMap;
        int[] kindMap = new int[ChartKind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] chainMap = new int[Chain.values().length];
        try {
            chainMap[Chain.ton.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            chainMap[Chain.tron.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // chartKindMap receives the Chain-indexed table: ton maps to 1, tron to 2, and every other
        // chain to 0.
        chartKindMap = chainMap;
    }
}
