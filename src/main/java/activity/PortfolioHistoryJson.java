package activity;

import com.squareup.moshi.JsonAdapter;

import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryResponse;
import app.wallet.ApiBridge;

/** Reads and writes the portfolio history answers kept in the cache. */
public final class PortfolioHistoryJson {
    public static final JsonAdapter<ApiPortfolioHistoryResponse> adapter = ApiBridge.moshi().adapter(ApiPortfolioHistoryResponse.class);

    private PortfolioHistoryJson() {
    }
}
