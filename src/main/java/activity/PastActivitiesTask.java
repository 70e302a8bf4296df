package activity;

import android.content.Context;

import app.torrerel.air.walletcore.moshi.api.ApiMethod$WalletData$FetchPastActivities$Result;

import account.AccountIds;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;
import encoding.ArgEncoder;
import model.Transaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads past activities for one account and token; the constructor overload used fixes the mode.
 */
public final class PastActivitiesTask implements Runnable {
    // 0: serve cached activities, then fetch; 1: fetch through the bridge; 2: re-schedule a fetch
    public final int mode;
    public final String accountId;
    public final String token;
    public final Transaction account;
    public final vl.b_2 sink;
    public final Context context;
    public final vl.a_2 gate;

    /**
     * Mode 0; the three constructors differ only in parameter order.
     */
    public PastActivitiesTask(String accountId, String token, Transaction account, vl.b_2 sink, Context context, vl.a_2 gate) {
        this.mode = 0;
        this.accountId = accountId;
        this.token = token;
        this.account = account;
        this.sink = sink;
        this.context = context;
        this.gate = gate;
    }

    /**
     * Mode 2, posted by the callback after a failed fetch.
     */
    public PastActivitiesTask(vl.a_2 gate, Context context, String accountId, String token, Transaction account, vl.b_2 sink) {
        this.mode = 2;
        this.gate = gate;
        this.context = context;
        this.accountId = accountId;
        this.token = token;
        this.account = account;
        this.sink = sink;
    }

    /**
     * Mode 1.
     */
    public PastActivitiesTask(vl.a_2 gate, String accountId, String token, Transaction account, Context context, vl.b_2 sink) {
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
        vl.b_2 actionCallback = this.sink;
        String str2 = this.token;
        Context context = this.context;
        Transaction transaction = this.account;
        vl.a_2 action = this.gate;
        switch (i) {
            case 0:
                String hash = transaction != null ? transaction.hash() : null;
                List idsFor = SyncHub.idsFor(str, str2);
                List emptyList = jl.y_2.V;
                // With an anchor transaction whose id is absent from the list, no cached ids are
                // used.
                if (hash != null) {
                    int lastIndexOf = idsFor.lastIndexOf(hash);
                    if (lastIndexOf == -1) {
                        idsFor = emptyList;
                    } else {
                        idsFor = jl.o_2.z(idsFor, lastIndexOf + 1);
                    }
                }
                // 60 is the same page size sent in the bridge call.
                Iterable take = jl.o_2.a0(idsFor, 60);
                // Snapshot of every account's cached transactions; only this account's entry is
                // read.
                ConcurrentHashMap concurrentHashMap = SyncHub.popups;
                int size = concurrentHashMap.size();
                Map linkedHashMap = new LinkedHashMap(jl.d0_2.c(size));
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
                        // Ids with no cached transaction are skipped.
                        Transaction transaction2 = map != null ? (Transaction) map.get(str3) : null;
                        if (transaction2 != null) {
                            arrayList.add(transaction2);
                        }
                    } else {
                        emptyList = arrayList;
                        break;
                    }
                }
                boolean isLinked = AccountIds.isLinked(str, str2);
                // Any cached hit is delivered and ends the run without a network fetch.
                if (!emptyList.isEmpty()) {
                    actionCallback.g(new FetchResult(emptyList, true, isLinked));
                    return;
                }
                // A linked account paging past an anchor gets an empty result and no fetch.
                if (isLinked && hash != null) {
                    actionCallback.g(new FetchResult(jl.y_2.V, true, true));
                    return;
                }
                // The first page emits an empty result, then may still fetch below.
                if (hash == null) {
                    actionCallback.g(new FetchResult(jl.y_2.V, true, isLinked));
                }
                // Without an anchor and a token there is nothing to fetch.
                if (transaction == null && str2 == null) {
                    return;
                }
                // A first page fetches only if this account has cached transactions or is linked.
                if (transaction == null) {
                    AccountActivityState accountActivityState = (AccountActivityState) concurrentHashMap.get(str);
                    Map map2 = accountActivityState != null ? accountActivityState.cachedTransactions : null;
                    if ((map2 == null || map2.isEmpty()) && !AccountIds.isLinked(str, null)) {
                        return;
                    }
                }
                // The fetch itself runs as a mode 1 task on the handler.
                SyncHub.handler.post(new PastActivitiesTask(action, str, str2, transaction, context, actionCallback));
                return;
            case 1:
                // Stops without fetching when the gate reports true.
                if (((Boolean) action.a()).booleanValue()) {
                    return;
                }
                Number valueOf = transaction != null ? transaction.timestamp() : null;
                wl.i.f(str, "accountId");
                // Arguments form an array of account id as JSON string, 60, the token or null,
                // then the anchor timestamp if present, for example ["abc",60,null,1234].
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(ApiBridge.moshi().adapter(String.class).toJson(str));
                arrayList2.add(String.valueOf(60));
                if (str2 == null) {
                    arrayList2.add("null");
                } else {
                    ArgEncoder.add(String.class, str2, arrayList2);
                }
                // Without an anchor the timestamp is left out, so only three arguments go.
                if (valueOf != null) {
                    arrayList2.add(String.valueOf(valueOf.longValue()));
                }
                String joinToString = jl.o_2.K(arrayList2, ",", "[", "]", null, 56);
                PastActivitiesCallback pastActivitiesCallback = new PastActivitiesCallback(action, context, str, str2, transaction, actionCallback);
                callbacks.Action action2 = new callbacks.Action(4, pastActivitiesCallback);
                CollectWebView collectWebView = ApiBridge.webView;
                // With no web view nothing is sent and the callback never runs, so no retry
                // follows.
                if (collectWebView != null) {
                    Class<ApiMethod$WalletData$FetchPastActivities$Result> cls = ApiMethod$WalletData$FetchPastActivities$Result.class;
                    wl.i.f(joinToString, "args");
                    RpcCall rpcCall = new RpcCall(action2, "fetchPastActivities", collectWebView, joinToString, cls);
                    collectWebView.invoke("fetchPastActivities", joinToString, rpcCall);
                }
                return;
            default:
                // Re-checks the gate after the delay before queueing another fetch.
                if (((Boolean) action.a()).booleanValue()) {
                    return;
                }
                SyncHub.handler.post(new PastActivitiesTask(action, str, str2, transaction, context, actionCallback));
                return;
        }
    }
}
