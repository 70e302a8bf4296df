/*
 * Dispatches on taskId to one small job, casting firstArg and secondArg to what that kind expects,
 * so the kind and argument types given to the constructor must match. Kind 0 merges incoming local
 * transactions into an account's state, queues saves and announces the update; kinds 1 and 2
 * remove or upsert an NFT in NftStore's state and persist it. Kinds 3 and 15 set thread priority
 * before running a task, and kind 4 completes a future from a Callable. The rest forward
 * camera-surface, work, drag, splash-screen, select and particle-view events, and kind 12 throws.
 */
package activity;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewViewInternals;
import androidx.camera.view.TextureViewInternals;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.model.WorkSpec;
import app.camera.TextBuilders;
import app.collectibles.ui.CollectionFragment;
import app.collectibles.ui.DragTouchListener;
import app.db.ObjectHolder;
import app.http.client.TaggedWrapper;
import app.particle.EmitterConfig;
import app.particle.ParticleRenderer;
import app.particle.ParticleSystem;
import app.particle.ParticleView;
import camera.WorkerThreadFactory;
import executors.PolicyThreadFactory;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.selects.SelectInstance;
import workimpl.ExecutionListener;
import workimpl.ExecutionTracker;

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
     * Builds kind 16, which falls through to the default branch and calls the callback with the
     * string and FALSE.
     */
    public TaskRunnable(Function2 boolCallback, String str) {
        this.taskId = 16;
        this.secondArg = boolCallback;
        this.firstArg = str;
    }

    public final void run() {
        int r0 = this.taskId;
        // Only kind 1 assigns this, and it stays null when the NFT list is null.
        List arrayList = null;
        switch (r0) {
            case 0:
                String str = (String) this.firstArg;
                MApiTransaction[] transactionArr = (MApiTransaction[]) this.secondArg;
                ByteArrayOutputStream byteArrayOutputStream = Logger2.buffer;
                Logger2.log(LogCategory.ACTIVITY_STORE,
                        TextBuilders.start("receivedLocalTransactions accountId=", str, " localActivities=")
                        .append(transactionArr.length).toString());
                SyncHub syncHub = SyncHub.INSTANCE;
                // Ids of the incoming transactions, used to drop stored copies with the same id.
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
                // Keeps stored items that are not being replaced, then the incoming ones in array
                // order; stored [A,B,C] with incoming [B',D] gives [A,C,B',D].
                ArrayList arrayList4 = new ArrayList(arrayList3.size() + transactionArr.length);
                arrayList4.addAll(arrayList3);
                CollectionsKt.addAll(arrayList4, transactionArr);
                // Assigns a new list rather than editing the old one, so readers of the volatile
                // field see either the old or the complete new list.
                SyncHub.getState(str).localTransactions = arrayList4;
                // Each incoming transaction that is neither pending nor excluded gets its own
                // single-item ActivitySaveTask; pending or excluded ones are not saved here.
                for (MApiTransaction transaction2 : transactionArr) {
                    if (!transaction2.isPending() && !transaction2.isExcluded()) {
                        List idsOf = MapUtilsKt.listOf(transaction2);
                        AccountIds.prepareStorage();
                        SyncHub.executor.execute(new ActivitySaveTask(str, idsOf));
                    }
                }
                List ids = SyncHub.getIds(str);
                // The UPDATE event lists the incoming transactions first, followed by
                // SyncHub.getIds for the account.
                ActionEvent actionEvent = new ActionEvent(str, CollectionsKt.plus(ArraysKt.asList(transactionArr), ids), ActionType.UPDATE);
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                ApiBridge.dispatch(actionEvent);
                SyncHub.persist(false);
                return;
            case 1:
                String str2 = (String) this.firstArg;
                String str3 = (String) this.secondArg;
                NftLinkData nftLinkData = NftStore.state;
                // Acts only when the NFT state belongs to this account; otherwise nothing changes,
                // no event is sent and nothing is persisted.
                if (Intrinsics.areEqual(nftLinkData != null ? nftLinkData.accountId : null, str2)) {
                    NftLinkData nftLinkData2 = NftStore.state;
                    if (nftLinkData2 != null) {
                        NftLinkData nftLinkData3 = NftStore.state;
                        if (nftLinkData3 != null) {
                            // Keeps every NFT whose address differs from secondArg; when the list
                            // is null the field ends up null.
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
                    // Listeners are told to clear only after the state has changed, and the state
                    // is persisted after that.
                    ApiBridge.dispatch(ClearNftsEvent.INSTANCE);
                    NftStore nftStore = NftStore.INSTANCE;
                    NftStore.persistNfts();
                    return;
                }
                return;
            case 2:
                String str4 = (String) this.firstArg;
                ApiNft apiNft = (ApiNft) this.secondArg;
                NftLinkData nftLinkData4 = NftStore.state;
                if (Intrinsics.areEqual(nftLinkData4 != null ? nftLinkData4.accountId : null, str4)) {
                    NftLinkData nftLinkData5 = NftStore.state;
                    List list3 = nftLinkData5 != null ? nftLinkData5.nfts : null;
                    Iterator it = list3 != null ? list3.iterator() : null;
                    // Linear search for the index of the NFT with the same address; -1 when the
                    // list is null or nothing matches.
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
                        // No list yet starts one holding this NFT. A match is replaced at its
                        // index in a copy, and an unknown NFT is put at the front of a copy.
                        // Example: addresses [x,y] with y updated give [x,y'], and with z added
                        // give [z,x,y].
                        if (list3 == null) {
                            list3 = CollectionsKt.arrayListOf(new ApiNft[]{apiNft});
                        } else if (i > -1) {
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
            case 3:
                PolicyThreadFactory threadConfig = (PolicyThreadFactory) this.firstArg;
                Runnable runnable = (Runnable) this.secondArg;
                // Priority and StrictMode policy are applied to whatever thread runs this, just
                // before the task; a null policy leaves the thread's current one.
                Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 4:
                Callable callable = (Callable) this.firstArg;
                ObjectHolder completerHolder = (ObjectHolder) this.secondArg;
                // Completes the future with the call's value, or with the Exception it throws;
                // Errors are not caught here.
                ResolvableFuture futureImpl = (ResolvableFuture) completerHolder.value;
                try {
                    futureImpl.set(callable.call());
                    return;
                } catch (Exception e) {
                    futureImpl.setException(e);
                    return;
                }
            case 5:
                TaggedWrapper taggedWrapper = (TaggedWrapper) this.firstArg;
                PreviewViewInternals.surfaceProvider((PreviewView) taggedWrapper.target).onSurfaceRequested((SurfaceRequest) this.secondArg);
                return;
            case 6:
                Object previewSession = this.firstArg;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.secondArg;
                SurfaceRequest surfaceRequest2 = TextureViewInternals.surfaceRequest(previewSession);
                // Clears the stored request and its release future only when the stored request is
                // this same instance, so a newer request stays in place.
                if (!(surfaceRequest2 == null || surfaceRequest2 != surfaceRequest)) {
                    TextureViewInternals.setSurfaceRequest(previewSession, null);
                    TextureViewInternals.clearSurfaceReleaseFuture(previewSession);
                }
                // The not-in-use listener is notified and cleared whether or not the request
                // matched.
                Object listener = TextureViewInternals.surfaceNotInUseListener(previewSession);
                if (listener != null) {
                    TextureViewInternals.notifySurfaceNotInUse(listener);
                    TextureViewInternals.clearSurfaceNotInUseListener(previewSession);
                    return;
                }
                return;
            case 7:
                ExecutionTracker listenerRegistry = (ExecutionTracker) this.firstArg;
                WorkSpec record = (WorkSpec) this.secondArg;
                synchronized (listenerRegistry.lock) {
                    // Every registered listener gets onExecuted(record, false) while the registry
                    // lock is held, so listeners run inside that lock.
                    Iterator it2 = ((ArrayList) listenerRegistry.listeners).iterator();
                    while (it2.hasNext()) {
                        ((ExecutionListener) it2.next()).onExecuted(record, false);
                    }
                }
                return;
            case 8:
                DragTouchListener touchListener = (DragTouchListener) this.firstArg;
                CollectionFragment host = (CollectionFragment) this.secondArg;
                RecyclerView.ViewHolder listenerToken = touchListener.pressedHolder;
                // hasMoved is set only when a holder was pressed, and pressedHolder is cleared in either case.
                if (listenerToken != null) {
                    host.getTouchDispatcher().startDrag(listenerToken);
                    touchListener.hasMoved = true;
                }
                touchListener.pressedHolder = null;
                return;
            case 9:
                SplashScreenViewProvider viewProvider = (SplashScreenViewProvider) this.firstArg;
                SplashScreen.OnExitAnimationListener exitListener = (SplashScreen.OnExitAnimationListener) this.secondArg;
                // Raises the splash view above its siblings before the exit listener runs.
                viewProvider.getView().bringToFront();
                exitListener.onSplashScreenExit(viewProvider);
                return;
            case 10:
                WorkLauncherImpl launcher = (WorkLauncherImpl) this.firstArg;
                StartStopToken token = (StartStopToken) this.secondArg;
                launcher.getProcessor().stopWork(token, 3);
                return;
            case 11:
                SelectInstance selectInstance = (SelectInstance) this.firstArg;
                Object clause = this.secondArg;
                Unit unit = Unit.INSTANCE;
                // Offers the clause with Unit as its result; whether the select accepts it is not
                // checked.
                selectInstance.trySelect(clause, unit);
                return;
            case 12:
                // A toast's dismiss timer restarted: the coroutine (w9.l_2) is the toast branch of
                // app.dapp.cancel.CancelSendTransactionsCoroutine (delay the spec's duration d, then
                // dismiss() the state). The owner (y5.f_2, its Q()) and the state with its scope, job
                // and spec (y5.b_2: W, e0, f0; a dismiss()) match nothing in the tree (the toast host
                // ToastLayout was written without them), and no caller builds kind 12.
                throw new UnsupportedOperationException("TaskRunnable kind 12 is not resolved");
            case 13:
                ParticleRenderer renderer = (ParticleRenderer) this.firstArg;
                renderer.removeParticleSystem(((ParticleSystem) this.secondArg).id);
                return;
            case 14:
                View view = (ParticleView) this.firstArg;
                EmitterConfig config = (EmitterConfig) this.secondArg;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    // A view with no layout params gets wrap-content params (-2, -2), whose size
                    // is overwritten just below.
                    layoutParams = new ViewGroup.LayoutParams(-2, -2);
                }
                config.getClass();
                float f2 = view.getContext().getResources().getDisplayMetrics().density;
                // Size is 400 by 250 density-independent pixels, converted and truncated; at
                // density 2.625 this gives 1050 by 656 pixels.
                layoutParams.width = (int) (400 * f2);
                layoutParams.height = (int) (250 * f2);
                view.setLayoutParams(layoutParams);
                return;
            case 15:
                WorkerThreadFactory threadOwner = (WorkerThreadFactory) this.firstArg;
                Runnable runnable2 = (Runnable) this.secondArg;
                Intrinsics.checkNotNullParameter(threadOwner, "this$0");
                Intrinsics.checkNotNullParameter(runnable2, "$runnable");
                try {
                    // 10 is Android's THREAD_PRIORITY_BACKGROUND; a failure to set it is ignored
                    // and the task still runs.
                    Process.setThreadPriority(10);
                } catch (Throwable unused) {
                }
                runnable2.run();
                return;
            default:
                ((Function2) this.secondArg).invoke((String) this.firstArg, Boolean.FALSE);
                return;
        }
    }
}
