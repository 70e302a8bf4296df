package app.torrerel.air.walletcore.moshi;

import java.util.List;

/**
 * One asset's line in a portfolio history: its [timestamp, value] entries and the latest value.
 */
public final class ApiPortfolioHistoryDataset {
    public final int id;
    public final String type;
    public final String name;
    public final String color;
    public final List<List<Double>> entries;
    public final Double latestValue;

    public ApiPortfolioHistoryDataset(int id, String type, String name, String color, List entries,
                                      Double latestValue) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.color = color;
        this.entries = entries;
        this.latestValue = latestValue;
    }
}
