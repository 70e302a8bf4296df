package dapp;

import java.util.concurrent.ConcurrentHashMap;

import app.torrerel.air.walletcore.moshi.MApiTransaction;

public abstract class SharedCache {

    /**
     * One map shared across the process; ConcurrentHashMap rejects null keys and values.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    /**
     * Keeps an activity of the account: the account's entry maps activity ids to activities, so
     * a later state of the same activity replaces the earlier one.
     */
    public static void put(String accountId, MApiTransaction transaction) {
        ConcurrentHashMap<String, MApiTransaction> byId = new ConcurrentHashMap<>();
        Object existing = cache.putIfAbsent(accountId, byId);
        if (existing != null) {
            byId = (ConcurrentHashMap<String, MApiTransaction>) existing;
        }
        byId.put(transaction.getId(), transaction);
    }

}
