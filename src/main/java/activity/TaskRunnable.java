package activity;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.camera.e2_2;

import account.AccountIds;

import android.os.Process;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;

import app.torrerel.air.walletcore.moshi.ApiNft;

import app.wallet.ActionEvent;
import app.wallet.ActionType;
import app.wallet.ApiBridge;
import bridge.ClearNftsEvent;
import bridge.RefreshNftsEvent;

import c3.t1;

import app.core.MapUtilsKt;

import logging.LogCategory;
import logging.Logger2;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several small jobs picked by taskId. What firstArg and secondArg hold depends on
 * taskId, so a mismatched pair fails with ClassCastException inside run.
 */
public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object firstArg;
    public final Object secondArg;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.taskId = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    /**
     * Sets taskId to 16, which has no case of its own and falls through to the default branch.
     */
    public TaskRunnable(zi.l_2 boolCallback, String str) {
        this.taskId = 16;
        this.secondArg = boolCallback;
        this.firstArg = str;
    }

    public final void run() {
        int r0 = this.taskId;
        ArrayList arrayList = null;
        switch (r0) {
            // Merges incoming local transactions into the account state. Stored entries whose id
            // matches an incoming one are dropped, then all incoming ones are appended. Example:
            // stored [a,b,c] and incoming [b,d] give [a,c,b,d].
            case 0:
                String str = (String) this.firstArg;
                MApiTransaction[] transactionArr = (MApiTransaction[]) this.secondArg;
                ByteArrayOutputStream byteArrayOutputStream = Logger2.buffer;
                Logger2.log(LogCategory.ACTIVITY_STORE,
                        a0.t_2.m("receivedLocalTransactions accountId=", str, " localActivities=")
                        .append(transactionArr.length).toString());
                SyncHub syncHub = SyncHub.INSTANCE;
                ArrayList arrayList2 = new ArrayList(transactionArr.length);
                for (MApiTransaction f : transactionArr) {
                    arrayList2.add(f.getId());
                }
                List list = (List) SyncHub.getStates().get(str);
                // If the account has no stored list, CollectionsKt.emptyList() is used instead, so the filter below
                // needs no null check.
                Iterable list2 = list == null ? CollectionsKt.emptyList() : list;
                ArrayList arrayList3 = new ArrayList();
                for (Object next : list2) {
                    if (!arrayList2.contains(((MApiTransaction) next).getId())) {
                        arrayList3.add(next);
                    }
                }
                ArrayList arrayList4 = new ArrayList(arrayList3.size() + transactionArr.length);
                arrayList4.addAll(arrayList3);
                CollectionsKt.addAll(arrayList4, transactionArr);
                SyncHub.getState(str).localTransactions = arrayList4;
                for (MApiTransaction transaction2 : transactionArr) {
                    // Pending and excluded transactions stay in localTransactions but get no save
                    // task of their own.
                    if (!transaction2.isPending() && !transaction2.isExcluded()) {
                        List idsOf = MapUtilsKt.idsOf(transaction2);
                        // prepareStorage runs before every queued save, not once for the batch.
                        AccountIds.prepareStorage();
                        SyncHub.executor.execute(new ActivitySaveTask(str, idsOf));
                    }
                }
                List ids = SyncHub.getIds(str);
                // The update event goes out before persist, so listeners see the new state before
                // it is written.
                ActionEvent actionEvent = new ActionEvent(str, CollectionsKt.plus(ArraysKt.asList(transactionArr), ids), ActionType.UPDATE);
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                ApiBridge.dispatch(actionEvent);
                SyncHub.persist(false);
                return;
            // Removes the NFT with the given address, but only while the store holds the same
            // account. Otherwise nothing changes and no event is sent. A null nfts list stays
            // null.
            case 1:
                String str2 = (String) this.firstArg;
                String str3 = (String) this.secondArg;
                NftLinkData nftLinkData = NftStore.state;
                if (Intrinsics.areEqual(nftLinkData != null ? nftLinkData.accountId : null, str2)) {
                    NftLinkData nftLinkData2 = NftStore.state;
                    if (nftLinkData2 != null) {
                        NftLinkData nftLinkData3 = NftStore.state;
                        if (nftLinkData3 != null) {
                            Iterable nfts = nftLinkData3.nfts;
                            if (nfts != null) {
                                ArrayList arrayList5 = new ArrayList();
                                for (Object next : nfts) {
                                    if (!Intrinsics.areEqual(((ApiNft) next).address, str3)) {
                                        arrayList5.add(next);
                                    }
                                }
                                arrayList = CollectionsKt.toMutableList(arrayList5);
                            }
                        }
                        nftLinkData2.nfts = arrayList;
                    }
                    ApiBridge apiBridge2 = ApiBridge.INSTANCE;
                    ApiBridge.dispatch(ClearNftsEvent.INSTANCE);
                    NftStore nftStore = NftStore.INSTANCE;
                    NftStore.persistNfts();
                    return;
                }
                return;
            // Upserts an NFT for the current account only. A matching address is replaced at the
            // same index, and a new one goes to the front. Example: [x,y] plus y' gives [x,y'],
            // while [x,y] plus z gives [z,x,y].
            case 2:
                String str4 = (String) this.firstArg;
                ApiNft apiNft = (ApiNft) this.secondArg;
                NftLinkData nftLinkData4 = NftStore.state;
                if (Intrinsics.areEqual(nftLinkData4 != null ? nftLinkData4.accountId : null, str4)) {
                    NftLinkData nftLinkData5 = NftStore.state;
                    List list3 = nftLinkData5 != null ? nftLinkData5.nfts : null;
                    Iterator it = list3 != null ? list3.iterator() : null;
                    // i ends as the index of the first matching address, or -1 when the list is
                    // null or has no match.
                    int i = 0;
                    while (true) {
                        if (it == null) {
                            i = -1;
                            break;
                        } else if (!it.hasNext()) {
                            i = -1;
                            break;
                        } else if (Intrinsics.areEqual(((ApiNft) it.next()).address, apiNft.address)) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    NftLinkData nftLinkData6 = NftStore.state;
                    if (nftLinkData6 != null) {
                        if (list3 == null) {
                            list3 = CollectionsKt.arrayListOf(new ApiNft[]{apiNft});
                        } else if (i > -1) {
                            // Changes are made on a copy that is then reassigned, so the list held
                            // before is never changed in place.
                            list3 = CollectionsKt.toMutableList(list3);
                            list3.set(i, apiNft);
                        } else {
                            List copy = CollectionsKt.toMutableList(list3);
                            copy.add(0, apiNft);
                            list3 = copy;
                        }
                        nftLinkData6.nfts = list3;
                    }
                    ApiBridge apiBridge3 = ApiBridge.INSTANCE;
                    ApiBridge.dispatch(RefreshNftsEvent.INSTANCE);
                    NftStore nftStore2 = NftStore.INSTANCE;
                    NftStore.persistNfts();
                    return;
                }
                return;
            // Applies the priority and the policy to the current thread before running the wrapped
            // runnable. The policy is left unchanged when null.
            case 3:
                ui.a_2 threadConfig = (ui.a_2) this.firstArg;
                Runnable runnable = (Runnable) this.secondArg;
                Process.setThreadPriority(threadConfig.c);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 4:
                Callable callable = (Callable) this.firstArg;
                u.j_2 completerHolder = (u.j_2) this.secondArg;
                b1.h futureImpl = (ui.h) completerHolder.W;
                // Only Exception is caught, so an Error thrown by call propagates and futureImpl
                // is never completed.
                try {
                    futureImpl.j(callable.call());
                    return;
                } catch (Exception e) {
                    futureImpl.k(e);
                    return;
                }
            case 5:
                yc.d_2 taggedWrapper = (yc.d_2) this.firstArg;
                ((v0.i) taggedWrapper.W).j0.u((e2_2) this.secondArg);
                return;
            case 6:
                v0.s_2 previewSession = (v0.s_2) this.firstArg;
                e2_2 surfaceRequest = (e2_2) this.secondArg;
                e2_2 surfaceRequest2 = previewSession.h;
                // h and g are cleared only when the pending request is this same instance, so a
                // newer request is kept. The listener fires at most once and is then cleared.
                if (!(surfaceRequest2 == null || surfaceRequest2 != surfaceRequest)) {
                    previewSession.h = null;
                    previewSession.g = null;
                }
                aj.a_2 listener = previewSession.l;
                if (listener != null) {
                    listener.a();
                    previewSession.l = null;
                    return;
                }
                return;
            case 7:
                v3.d_2 listenerRegistry = (v3.d_2) this.firstArg;
                d4.j_2 record = (d4.j_2) this.secondArg;
                // Listeners are iterated while holding k, so callbacks run under that lock.
                synchronized (listenerRegistry.k) {
                    Iterator it2 = ((ArrayList) listenerRegistry.j).iterator();
                    while (it2.hasNext()) {
                        ((v3.b_2) it2.next()).a(record, false);
                    }
                }
                return;
            case 8:
                v4.q_2 touchListener = (v4.q_2) this.firstArg;
                v4.r_2 host = (v4.r_2) this.secondArg;
                t1 listenerToken = touchListener.g;
                // a is set only when a token was present, and g is cleared in either case.
                if (listenerToken != null) {
                    host.o1().u(listenerToken);
                    touchListener.a = true;
                }
                touchListener.g = null;
                return;
            case 9:
                tg.k_2 viewProvider = (tg.k_2) this.firstArg;
                h4.b_2 exitListener = (h4.b_2) this.secondArg;
                ((d4.e_2) viewProvider.W).E0().bringToFront();
                exitListener.a(viewProvider);
                return;
            case 10:
                w3.d_2 launcher = (w3.d_2) this.firstArg;
                v3.i token = (v3.i) this.secondArg;
                launcher.b.S(token, 3);
                return;
            case 11:
                xo.f_2 selectInstance = (xo.f_2) this.firstArg;
                xo.b_2 clause = (xo.b_2) this.secondArg;
                Unit unit = Unit.INSTANCE;
                ((xo.e_2) selectInstance).g(clause, unit);
                return;
            case 12:
                y5.f_2 owner = (y5.f_2) this.firstArg;
                y5.b_2 state = (y5.b_2) this.secondArg;
                owner.Q();
                y5.c_2 spec = state.f0;
                if (spec != null) {
                    long j = spec.d;
                    po.e1_2 job = state.e0;
                    // Any earlier job is cancelled before its replacement starts, so only the
                    // newest one stays in e0.
                    if (job != null) {
                        job.g(null);
                    }
                    state.e0 = null;
                    state.e0 = po.v_2.r(state.W, null, null, new w9.l_2(j, state, null), 3);
                    return;
                }
                return;
            case 13:
                z6.c_2 renderer = (z6.c_2) this.firstArg;
                renderer.c(((z6.d_2) this.secondArg).a);
                return;
            case 14:
                View view = (z6.e_2) this.firstArg;
                z6.b_2 config = (z6.b_2) this.secondArg;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    // With no params yet, this starts from -2 by -2 (wrap content) and then
                    // overrides both.
                    layoutParams = new ViewGroup.LayoutParams(-2, -2);
                }
                config.getClass();
                float f2 = view.getContext().getResources().getDisplayMetrics().density;
                // Converts a 400 by 250 dp size to pixels. At density 2.0 this gives 800 by 500.
                layoutParams.width = (int) (400 * f2);
                layoutParams.height = (int) (250 * f2);
                view.setLayoutParams(layoutParams);
                return;
            case 15:
                ze.j_2 threadOwner = (ze.j_2) this.firstArg;
                Runnable runnable2 = (Runnable) this.secondArg;
                Intrinsics.checkNotNullParameter(threadOwner, "this$0");
                Intrinsics.checkNotNullParameter(runnable2, "$runnable");
                // Priority 10 is set on a best-effort basis. A failure is ignored so the runnable
                // still runs.
                try {
                    Process.setThreadPriority(10);
                } catch (Throwable unused) {
                }
                runnable2.run();
                return;
            // Any taskId outside 0 to 15, including 16, ends up here and reports FALSE for the
            // string.
            default:
                ((zi.l_2) this.secondArg).c((String) this.firstArg, Boolean.FALSE);
                return;
        }
    }
}
