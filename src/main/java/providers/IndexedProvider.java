package providers;

import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryResponse;
import app.wallet.ApiBridge;
import kotlin.jvm.functions.Function0;

/**
 * Builds a value on first use, chosen by kind. Kind 17: the JSON adapter of the cached portfolio
 * history answers.
 */
public final class IndexedProvider implements Function0<Object> {
    public final int kind;

    public IndexedProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 17:
                return ApiBridge.moshi().adapter(ApiPortfolioHistoryResponse.class);
            default:
                throw new IllegalStateException("IndexedProvider kind " + kind);
        }
    }
}
