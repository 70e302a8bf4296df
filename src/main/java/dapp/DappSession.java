package dapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import activity.AccountActivityState;
import activity.FetchResult;
import activity.PastActivitiesTask;
import activity.SyncHub;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.wallet.ActionType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The activity list of one account, for one token (slug) or for all when the slug is null: it
 * loads the first page (cached first, then from the wallet), then older pages on request, keeps
 * the ids in display order and the transactions they stand for, and tells its listener on the
 * main thread when the list changed. Pages are applied on its own executor, one at a time.
 */
public class DappSession implements DappSource {

    /** Hears that the list changed; the list is in the session's transactions. */
    public interface Listener {
        void onActivitiesChanged(DappSession session);
    }

    public final Context context;
    public final String accountId;
    public final String slug;
    public WeakReference<? extends Listener> listener;
    public volatile boolean isClosed;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Ids of the loaded activities, in display order. */
    public final List<String> transactionIds = Collections.synchronizedList(new ArrayList<String>());
    /** The loaded activities, in display order; null until the first page is in. */
    public volatile List<MApiTransaction> transactions;
    /** The loaded activities by id. */
    public final Map<String, MApiTransaction> loadedById = new ConcurrentHashMap<>();
    public volatile MApiTransaction lastTransaction;
    public volatile boolean loadedAll;
    public volatile boolean hasMore = true;
    public volatile BudgetStatus budgetStatus = BudgetStatus.IDLE;
    public volatile boolean fetchRequested;

    private final Function0<Boolean> closedGate = () -> this.isClosed;

    public DappSession(Context context, String accountId, String slug, WeakReference<? extends Listener> listener) {
        this.context = context;
        this.accountId = accountId;
        this.slug = slug;
        this.listener = listener;
    }

    /** Loads the first page: the cached activities at once, then the wallet's. */
    public final void start() {
        executor.execute(new DappRunnable(this, 0));
    }

    final void loadFirstPage() {
        Function1<Object, Unit> sink = result -> {
            FetchResult page = (FetchResult) result;
            if (!isClosed) {
                // An empty cached page that is not the last one is not shown; the wallet's follows.
                if (!(page.transactions.isEmpty() && page.isFromCache && !page.loadedAll)) {
                    executor.execute(new ActionResultTask(this, ActionType.UPDATE, page.transactions, page.loadedAll, page.isFromCache));
                }
            }
            return Unit.INSTANCE;
        };
        new PastActivitiesTask(accountId, slug, null, sink, context, closedGate).run();
    }

    @Override
    public final List<MApiTransaction> getTransactions() {
        return transactions;
    }

    @Override
    public final boolean getHasMore() {
        return hasMore;
    }

    /** The transaction the next page starts after: the last one loaded. */
    public final MApiTransaction currentTransaction() {
        return lastTransaction;
    }

    /** Asks for the next older page, unless one is loading or all are in. */
    public final void fetchNext() {
        if (isClosed || loadedAll) {
            fetchRequested = false;
            return;
        }
        if (budgetStatus == BudgetStatus.LOADING) {
            fetchRequested = true;
            return;
        }
        fetchRequested = false;
        budgetStatus = BudgetStatus.LOADING;
        final MApiTransaction anchor = lastTransaction;
        Function1<Object, Unit> sink = result -> {
            if (!isClosed) {
                mainHandler.post(() -> applyPage(anchor, (FetchResult) result));
            }
            return Unit.INSTANCE;
        };
        new PastActivitiesTask(accountId, slug, anchor, sink, context, closedGate).run();
    }

    /** Applies an older page, unless the list moved on since it was asked for. */
    final void applyPage(MApiTransaction anchor, FetchResult result) {
        MApiTransaction current = currentTransaction();
        String currentId = current != null ? current.getId() : null;
        String anchorId = anchor != null ? anchor.getId() : null;
        if (anchorId == null ? currentId != null : !anchorId.equals(currentId)) {
            budgetStatus = BudgetStatus.IDLE;
            reload();
            return;
        }
        executor.execute(new ActionResultTask(this, ActionType.PAGINATE, result.transactions, result.loadedAll, result.isFromCache));
    }

    /** Drops what is loaded and loads the first page again. */
    public final void reload() {
        transactionIds.clear();
        loadedById.clear();
        lastTransaction = null;
        loadedAll = false;
        hasMore = true;
        fetchRequested = false;
        start();
    }

    /** Writes the activity store, so the loaded pages are cached for the next time. */
    public final void persist() {
        SyncHub.flush();
    }

    /** Rebuilds the transactions from the ids, from the account's cached activities. */
    final void rebuildTransactions() {
        AccountActivityState state = SyncHub.storeFor(accountId);
        Map cached = state.cachedTransactions;
        List<String> ids;
        synchronized (transactionIds) {
            ids = new ArrayList<>(transactionIds);
        }
        ArrayList<MApiTransaction> list = new ArrayList<>(ids.size());
        for (String id : ids) {
            Object transaction = loadedById.get(id);
            if (transaction == null && cached != null) {
                transaction = cached.get(id);
            }
            if (transaction instanceof MApiTransaction) {
                list.add((MApiTransaction) transaction);
            }
        }
        transactions = list;
        hasMore = !loadedAll;
    }

    /** Tells the listener, if it is still there, that the list changed. */
    final void notifyListener() {
        WeakReference<? extends Listener> ref = listener;
        Listener target = ref != null ? ref.get() : null;
        if (target != null && !isClosed) {
            target.onActivitiesChanged(this);
        }
    }
}
