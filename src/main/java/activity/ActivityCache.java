/*
 * Singleton of process-wide concurrent maps for activity lists, cursors and loaded flags, plus a
 * string-keyed result cache. cacheKey builds that cache's keys so they change each time the clock
 * crosses a period-dependent time bucket, which leaves older entries unmatched. evictAccount drops
 * the keys an account-specific filter selects, and clearCache and reset drop every key. A
 * single-thread executor and a lazily created value from IndexedProvider are shared here too.
 */
package activity;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import currency.Currency2;
import app.display.PortfolioPeriod;
import filters.IndexedFilter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import providers.IndexedProvider;

public final class ActivityCache implements Resettable {
    public static final ActivityCache INSTANCE = new ActivityCache();
    /**
     * Created on first access through the Lazy, not during class initialization.
     */
    public static final Lazy rateLimiter;
    public static final ConcurrentHashMap cacheMap;
    public static final ExecutorService executor;
    /** Per-account activity lists, paging cursors and loaded flags, dropped with the account. */
    public static final ConcurrentHashMap activities = new ConcurrentHashMap();
    public static final ConcurrentHashMap tokenActivities = new ConcurrentHashMap();
    public static final ConcurrentHashMap cursors = new ConcurrentHashMap();
    public static final ConcurrentHashMap tokenCursors = new ConcurrentHashMap();
    public static final ConcurrentHashMap loaded = new ConcurrentHashMap();

    static {
        IndexedProvider initializer = new IndexedProvider(17);
        rateLimiter = LazyKt.lazy(initializer);
        cacheMap = new ConcurrentHashMap();
        // One worker thread, so tasks given to this executor run one at a time in submission
        // order.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public final void clearCache() {
        cacheMap.clear();
    }

    public final void evictAccount(String str) {
        Intrinsics.checkNotNullParameter(str, "accountId");
        Set keySet = cacheMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
        // Removing through the live key-set view deletes the entries from cacheMap itself; which
        // keys match is decided by IndexedFilter.
        CollectionsKt.removeAll(keySet, new IndexedFilter(11, str));
    }

    @Override
    public final void reset() {
        clearCache();
    }

    /**
     * The key is accountId|methodName|periodKey|currencyCode|bucket, where bucket is epoch seconds
     * divided by the period's window. The window is 300 s for ordinal 0, 3600 s for ordinal 1 and
     * 86400 s for ordinals 2 to 5; any other ordinal throws NoWhenBranchMatchedException. Example:
     * at 1,000,000 s with ordinal 1 the bucket is 277, and it moves to 278 an hour later.
     */
    public static String cacheKey(String str, String str2, Currency2 currency2, PortfolioPeriod portfolioPeriod) {
        long j;
        String str3 = currency2.code;
        String str4 = portfolioPeriod.key;
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        int ordinal = portfolioPeriod.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                j = 3600;
            } else if (ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5) {
                j = 86400;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            j = 300;
        }
        long j2 = currentTimeMillis / j;
        Intrinsics.checkNotNullParameter(str2, "accountId");
        Intrinsics.checkNotNullParameter(str, "methodName");
        return CollectionsKt.joinToString(CollectionsKt.listOf(new Object[]{str2, str, str4, str3, Long.valueOf(j2)}), "|", "", "", -1, "...", null);
    }
}
