package activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.torrerel.air.walletcore.models.MExploreHistory;
import app.wallet.ApiBridge;

/**
 * The explore history of the active account: the sites it visited (at most ten, newest first) and
 * its searches. It is read by {@link StorageTask} from the blob "exploreHistory.&lt;account&gt;" and
 * written back there by {@link #save}, on {@link #executor}.
 */
public final class VisitedSiteHistory {
    public static final VisitedSiteHistory INSTANCE = new VisitedSiteHistory();

    /** At most this many searches are kept. */
    private static final int MAX_SEARCHES = 10;

    // The active account's history, under each name the callers use; null until loaded.
    public static MExploreHistory current;
    public static MExploreHistory history;
    public static MExploreHistory sites;

    // The account the history belongs to, under each name the callers use.
    public static String accountId;
    public static String storage;
    public static String store;

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private VisitedSiteHistory() {
    }

    /** Makes the loaded history the active account's one under every name. */
    public static void setCurrent(String id, MExploreHistory loaded) {
        accountId = id;
        storage = id;
        store = id;
        current = loaded;
        history = loaded;
        sites = loaded;
    }

    /** Writes the account's history to its blob, in the background. */
    public static void save(String id, MExploreHistory value) {
        if (id == null || value == null) {
            return;
        }
        executor.execute(() -> {
            String json = ApiBridge.moshi().adapter(MExploreHistory.class).toJson(value);
            com.facebook.imagepipeline.nativecode.b_2.l("exploreHistory." + com.facebook.imagepipeline.nativecode.b_2.f(id), json);
        });
    }

    /** Puts the search first in the active account's searches (once) and saves the history. */
    public static void addSearch(String query) {
        MExploreHistory value = current;
        if (value == null || query == null || query.trim().isEmpty()) {
            return;
        }
        List<MExploreHistory.HistoryItem> searches = value.getSearchHistory();
        ArrayList<MExploreHistory.HistoryItem> same = new ArrayList<>();
        for (MExploreHistory.HistoryItem item : searches) {
            if (item.getTitle().equals(query)) {
                same.add(item);
            }
        }
        searches.removeAll(same);
        searches.add(0, new MExploreHistory.HistoryItem(query, System.currentTimeMillis()));
        while (searches.size() > MAX_SEARCHES) {
            searches.remove(searches.size() - 1);
        }
        save(accountId != null ? accountId : AccountRegistry.activeAccountId, value);
    }
}
