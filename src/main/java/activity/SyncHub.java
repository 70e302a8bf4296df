package activity;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import account.AccountIds;
import app.article.web.KeyValueStorage;
import app.torrerel.air.walletcore.moshi.MApiTransaction;

/**
 * The accounts' activity in memory: for each account its cached, local and pending transactions,
 * the newest activity of each token and the ordered activity ids. Storage work runs on one
 * background thread, in the order it was queued; UI work goes through the main-thread handler.
 */
public class SyncHub {
    public static final SyncHub INSTANCE = new SyncHub();

    /** The activity state of each account, by account id (also reached as {@link #popups}). */
    public static final ConcurrentHashMap<String, AccountActivityState> stores = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, AccountActivityState> popups = stores;
    /** Hashes of the transactions already seen, so a new incoming one can be told apart. */
    public static final Set<String> knownIds = Collections.synchronizedSet(new HashSet<String>());
    /** Accounts whose activity is being loaded. */
    public static final Set<String> inProgress = Collections.synchronizedSet(new HashSet<String>());

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** Called after each change of the activity. */
    public static final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private static volatile boolean syncing;

    protected SyncHub() {
    }

    /** The account's state, created empty the first time it is asked for. */
    public static AccountActivityState storeFor(String accountId) {
        AccountActivityState state = stores.get(accountId);
        if (state == null) {
            AccountActivityState created = new AccountActivityState();
            created.cachedTransactions = new ConcurrentHashMap<>();
            created.localTransactions = new ArrayList<>();
            created.pendingTransactions = new ArrayList<>();
            created.newestActivitiesBySlug = new ConcurrentHashMap<>();
            created.idsMain = new ArrayList<>();
            created.idsBySlug = new ConcurrentHashMap<>();
            state = stores.putIfAbsent(accountId, created);
            if (state == null) {
                state = created;
            }
        }
        return state;
    }

    public static AccountActivityState getState(String accountId) {
        return storeFor(accountId);
    }

    /** The local (sent, not yet received) transactions of every account, by account id. */
    public static Map<String, List<MApiTransaction>> allLocalTransactions() {
        LinkedHashMap<String, List<MApiTransaction>> result = new LinkedHashMap<>();
        for (Map.Entry<String, AccountActivityState> entry : stores.entrySet()) {
            List local = entry.getValue().localTransactions;
            if (local != null) {
                result.put(entry.getKey(), (List<MApiTransaction>) local);
            }
        }
        return result;
    }

    public static Map<String, List<MApiTransaction>> getStates() {
        return allLocalTransactions();
    }

    /** The account's local transactions; empty when it has none. */
    public static List<MApiTransaction> localFor(String accountId) {
        AccountActivityState state = stores.get(accountId);
        List local = state != null ? state.localTransactions : null;
        return local != null ? (List<MApiTransaction>) local : new ArrayList<MApiTransaction>();
    }

    /** The account's activity ids, newest first. */
    public static List<String> getIds(String accountId) {
        return idsFor(accountId, null);
    }

    /** The account's activity ids of one token, or of all when slug is null; newest first. */
    public static List<String> idsFor(String accountId, String slug) {
        AccountActivityState state = stores.get(accountId);
        if (state == null) {
            return new ArrayList<>();
        }
        List ids = slug == null ? state.idsMain : (List) state.idsBySlug.get(slug);
        return ids != null ? new ArrayList<String>(ids) : new ArrayList<String>();
    }

    /**
     * Keeps new or changed activities of the account (the SDK's newActivities): each by its id, the
     * ids of the account and of each token newest first; then the listeners hear of it.
     */
    public static void addActivities(String accountId, List<MApiTransaction> activities) {
        AccountActivityState state = storeFor(accountId);
        for (MApiTransaction activity : activities) {
            state.cachedTransactions.put(activity.getId(), activity);
        }
        List<MApiTransaction> all = new ArrayList<>(state.cachedTransactions.values());
        all.sort((a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        List<String> ids = new ArrayList<>();
        Map<String, List<String>> bySlug = new ConcurrentHashMap<>();
        for (MApiTransaction activity : all) {
            ids.add(activity.getId());
            String slug = activity.getAssetId();
            if (slug != null) {
                bySlug.computeIfAbsent(slug, key -> new ArrayList<>()).add(activity.getId());
            }
            // A swap moves both its tokens: it is listed under the one that it receives too.
            if (activity instanceof MApiTransaction.Swap) {
                bySlug.computeIfAbsent(((MApiTransaction.Swap) activity).to, key -> new ArrayList<>()).add(activity.getId());
            }
        }
        state.idsMain = ids;
        state.idsBySlug = bySlug;
        notifyChanged();
    }

    public static boolean isSyncing() {
        return syncing;
    }

    public static void setSyncing(boolean value) {
        syncing = value;
    }

    /** Tells the listeners, on the main thread, that the activity changed. */
    public static void notifyChanged() {
        handler.post(() -> {
            for (Runnable listener : listeners) {
                listener.run();
            }
        });
    }

    /** Writes the stored settings: at once when instant, otherwise debounced. */
    public static void persist(boolean instant) {
        KeyValueStorage storage = AccountIds.globalStorageProvider;
        if (storage != null) {
            storage.dispatch(instant ? 2 : 1);
        }
    }

    /** Writes what the queued saves changed, after them. */
    public static void flush() {
        executor.execute(() -> persist(false));
    }
}
