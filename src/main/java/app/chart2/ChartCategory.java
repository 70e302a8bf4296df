/*
 * Three fixed chart categories, each carrying a lookup key, a display title and a color int, in
 * the order NATIVE, STABLECOINS, ALTCOINS.
 */
package app.chart2;

public enum ChartCategory {
    NATIVE(-13856016, "native", "Native"),
    STABLECOINS(-1797335, "stablecoins", "Stablecoins"),
    ALTCOINS(-15681453, "altcoins", "Altcoins");


    public final String key;
    public final String title;
    public final int    color;

    ChartCategory(int i, String str, String str2) {
        this.key = str;
        this.title = str2;
        this.color = i;
    }
}
