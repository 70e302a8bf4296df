package app.torrerel.air.walletcore.moshi;

import java.util.List;

/**
 * A portfolio history series for one account and period: the points of the total and, per
 * asset, its own dataset. partial is true while the history is still being filled in.
 */
public final class ApiPortfolioHistoryResponse {
    public final String accountId;
    /** [timestamp, value] pairs of the account's total. */
    public final List<List<Double>> points;
    public final List<ApiPortfolioHistoryDataset> datasets;
    public final String label;
    public final String period;
    public final Double total;
    public final Boolean partial;

    public ApiPortfolioHistoryResponse(String accountId, List points, List datasets, String label,
                                       String period, Double total, Boolean partial) {
        this.accountId = accountId;
        this.points = points;
        this.datasets = datasets;
        this.label = label;
        this.period = period;
        this.total = total;
        this.partial = partial;
    }
}
