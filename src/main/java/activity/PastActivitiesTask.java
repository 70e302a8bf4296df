/*
 * Loads a page of past activities for an account and optional token, with the work picked by which
 * constructor built the task. Mode 0 serves cached transactions that follow the cursor transaction
 * and, when the cache gives nothing, may post a mode-1 task on SyncHub.handler. Mode 1 sends
 * fetchPastActivities through ApiBridge.webView, and PastActivitiesCallback handles the reply or
 * re-posts a mode-2 task. Mode 2 only re-posts mode 1. Modes 1 and 2 stop as soon as gate returns
 * true, so gate is how a pending fetch is cancelled.
 */
package activity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.torrerel.air.walletcore.moshi.api.ApiMethod;

import account.AccountIds;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;
import text.ArgEncoder;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PastActivitiesTask implements Runnable {
    // 0: serve cached activities, then fetch; 1: fetch through the bridge; 2: re-schedule a fetch
    public final int mode;
    public final String accountId;
    public final String token;
    public final MApiTransaction account;
    public final Function1 sink;
    public final Context context;
    public final Function0 gate;

    /**
     * Builds a mode-0 task; the three constructors differ only in argument order, with accountId
     * first and gate last here.
     */
    public PastActivitiesTask(String accountId, String token, MApiTransaction account, Function1 sink, Context context, Function0 gate) {
        this.mode = 0;
        this.accountId = accountId;
        this.token = token;
        this.account = account;
        this.sink = sink;
        this.context = context;
        this.gate = gate;
    }

    /**
     * Builds a mode-2 task; PastActivitiesCallback uses this order for its delayed retry.
     */
    public PastActivitiesTask(Function0 gate, Context context, String accountId, String token, MApiTransaction account, Function1 sink) {
        this.mode = 2;
        this.gate = gate;
        this.context = context;
        this.accountId = accountId;
        this.token = token;
        this.account = account;
        this.sink = sink;
    }

    /**
     * Builds a mode-1 task; modes 0 and 2 post tasks built with this order.
     */
    public PastActivitiesTask(Function0 gate, String accountId, String token, MApiTransaction account, Context context, Function1 sink) {
        this.mode = 1;
        this.gate = gate;
        this.accountId = accountId;
        this.token = token;
        this.account = account;
        this.context = context;
        this.sink = sink;
    }

    @Override
    public final void run() {
        int i = this.mode;
        String str = this.accountId;
        Function1 actionCallback = this.sink;
        String str2 = this.token;
        Context context = this.context;
        MApiTransaction transaction = this.account;
        Function0 action = this.gate;
        switch (i) {
            case 0:
                // The id of account is the paging cursor; with no cursor the page starts at the
                // head of the cached id list.
                String hash = transaction != null ? transaction.getId() : null;
                List idsFor = SyncHub.idsFor(str, str2);
                List emptyList = CollectionsKt.emptyList();
                if (hash != null) {
                    // With ids [a, b, c, d] and cursor b, lastIndexOf gives 1 and drop(2) leaves
                    // [c, d]; a cursor not in the list gives no cached ids at all.
                    int lastIndexOf = idsFor.lastIndexOf(hash);
                    if (lastIndexOf == -1) {
                        idsFor = emptyList;
                    } else {
                        idsFor = CollectionsKt.drop(idsFor, lastIndexOf + 1);
                    }
                }
                // Caps the cached page at 60, the same page size mode 1 sends to the bridge.
                Iterable take = CollectionsKt.take(idsFor, 60);
                ConcurrentHashMap concurrentHashMap = SyncHub.popups;
                int size = concurrentHashMap.size();
                // Copies each account's cachedTransactions out of SyncHub.popups, but only this
                // account's entry is read below.
                Map linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(size));
                Iterator it = concurrentHashMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    linkedHashMap.put(entry.getKey(), ((AccountActivityState) entry.getValue()).cachedTransactions);
                }
                Map map = (Map) linkedHashMap.get(str);
                ArrayList arrayList = new ArrayList();
                Iterator it2 = take.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        String str3 = (String) it2.next();
                        // Ids with no cached transaction are skipped, so a page can hold fewer
                        // than 60 items.
                        MApiTransaction transaction2 = map != null ? (MApiTransaction) map.get(str3) : null;
                        if (transaction2 != null) {
                            arrayList.add(transaction2);
                        }
                    } else {
                        emptyList = arrayList;
                        break;
                    }
                }
                boolean isLinked = AccountIds.isLinked(str, str2);
                // Any cached hit is delivered and ends the task without a network fetch.
                if (!emptyList.isEmpty()) {
                    actionCallback.invoke(new FetchResult(emptyList, true, isLinked));
                    return;
                }
                // A linked account that already has a cursor but no cached hits gets an empty
                // result and no fetch.
                if (isLinked && hash != null) {
                    actionCallback.invoke(new FetchResult(CollectionsKt.emptyList(), true, true));
                    return;
                }
                // On the first page an empty result is delivered at once, but control falls
                // through so a fetch can still follow.
                if (hash == null) {
                    actionCallback.invoke(new FetchResult(CollectionsKt.emptyList(), true, isLinked));
                }
                // Without both a cursor and a token there is nothing to page from.
                if (transaction == null && str2 == null) {
                    return;
                }
                // With a token but no cursor, a fetch is posted only if the account has cached
                // transactions or is linked with a null token.
                if (transaction == null) {
                    AccountActivityState accountActivityState = (AccountActivityState) concurrentHashMap.get(str);
                    Map map2 = accountActivityState != null ? accountActivityState.cachedTransactions : null;
                    if ((map2 == null || map2.isEmpty()) && !AccountIds.isLinked(str, null)) {
                        return;
                    }
                }
                SyncHub.handler.post(new PastActivitiesTask(action, str, str2, transaction, context, actionCallback));
                return;
            case 1:
                if (((Boolean) action.invoke()).booleanValue()) {
                    return;
                }
                // The cursor's timestamp bounds the fetch; with no cursor it is left out of the
                // argument list.
                Number valueOf = transaction != null ? transaction.getTimestamp() : null;
                Intrinsics.checkNotNullParameter(str, "accountId");
                // Builds a JSON array of arguments: the quoted account id, the page size, the
                // token or a literal null, then the optional timestamp; with account id x and no
                // token or cursor it becomes ["x",60,null].
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(ApiBridge.moshi().adapter(String.class).toJson(str));
                arrayList2.add(String.valueOf(60));
                if (str2 == null) {
                    arrayList2.add("null");
                } else {
                    ArgEncoder.add(String.class, str2, arrayList2);
                }
                if (valueOf != null) {
                    arrayList2.add(String.valueOf(valueOf.longValue()));
                }
                // A limit of -1 means the list is never truncated.
                String joinToString = CollectionsKt.joinToString(arrayList2, ",", "[", "]", -1, "...", null);
                PastActivitiesCallback pastActivitiesCallback = new PastActivitiesCallback(action, context, str, str2, transaction, actionCallback);
                callback.Action action2 = new callback.Action(4, pastActivitiesCallback);
                CollectWebView collectWebView = ApiBridge.webView;
                // If no web view is attached, nothing is sent, no retry is scheduled and sink is
                // not called for this attempt.
                if (collectWebView != null) {
                    Class<ApiMethod.WalletData.FetchPastActivities.Result> cls = ApiMethod.WalletData.FetchPastActivities.Result.class;
                    Intrinsics.checkNotNullParameter(joinToString, "args");
                    RpcCall rpcCall = new RpcCall(action2, "fetchPastActivities", collectWebView, joinToString, cls);
                    collectWebView.call("fetchPastActivities", joinToString, rpcCall);
                }
                return;
            default:
                // Mode 2 re-checks gate because it can run after a delay, by which time the fetch
                // may be cancelled.
                if (((Boolean) action.invoke()).booleanValue()) {
                    return;
                }
                SyncHub.handler.post(new PastActivitiesTask(action, str, str2, transaction, context, actionCallback));
                return;
        }
    }
}
