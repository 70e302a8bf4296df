package app.chart2;

/**
 * The groups of the portfolio's allocation chart: the chains' native tokens, USD stablecoins and
 * every other token. key names the chart entry, label is the text to localize and color its color
 * (the first three colors of the chart palette).
 */
public enum AssetCategory {
    NATIVE("native", "Native", 0xFF0098EA),
    STABLECOINS("stablecoins", "Stablecoins", 0xFF34C759),
    ALTCOINS("altcoins", "Altcoins", 0xFFFF9500);

    public final String key;
    public final String label;
    public final int color;

    AssetCategory(String key, String label, int color) {
        this.key = key;
        this.label = label;
        this.color = color;
    }
}
