package dapp;

import java.math.BigInteger;
import java.util.Map;

import activity.AccountValuationCache;
import kotlin.jvm.functions.Function0;

/**
 * Runs on the valuation cache's executor: stores an account's raw balances (token slug ->
 * amount) and recomputes the cached account values, then runs onDone. keepExisting only seeds
 * slugs not held yet; chain, when given, names the chain whose full balance list this is.
 */
public final class ValuationTask implements Runnable {
    public final String accountId;
    public final boolean keepExisting;
    public final String chain;
    public final Map<String, BigInteger> balances;
    public final Function0 onDone;

    public ValuationTask(String accountId, boolean keepExisting, String chain, Map<String, BigInteger> balances, Function0 onDone) {
        this.accountId = accountId;
        this.keepExisting = keepExisting;
        this.chain = chain;
        this.balances = balances;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        AccountValuationCache cache = AccountValuationCache.INSTANCE;
        cache.storePositions(accountId, balances, keepExisting, chain);
        cache.refreshCache();
        if (onDone != null) {
            onDone.invoke();
        }
    }
}
