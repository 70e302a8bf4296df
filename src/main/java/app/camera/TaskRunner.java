/*
 * Runs one of many small UI, lifecycle, storage and network actions, chosen by caseId, against a
 * single target object. The target is cast to the type each case expects, so pairing a caseId with
 * an object of another type throws ClassCastException when run is called. Cases 0 through 28 are
 * listed explicitly; every other value, including negatives, falls to the default case, which
 * treats the target as a SubwalletsHeaderView. Some cases act directly, while others start
 * follow-up work such as an RPC request over ApiBridge.channel, a delayed handler post or a spring
 * animation.
 */
package app.camera;

import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import addaccount.AddAccountOptionsScreen;
import app.animation.AnimationFrameHelper;
import app.animation.SessionStore;
import app.animation.StateRecord;
import app.base.Job;
import app.base.RunnableHolder;
import callback.Action;
import chains.Chain;
import app.core.AddressValidator;
import app.core.DensityUtils;
import app.core.MapUtilsKt;
import timing.Debouncer;
import app.core2.ActionConfig;
import app.core2.DialogUtils;
import app.dapp.wallet.DappFragment;
import app.dapp.wallet.OpenLinkAction;
import sqlite.SupportDatabase;
import app.db.DbWriter;
import app.ui.dialog.MessageDialog;
import app.home.ui.HomeScreen;
import api.JsonArgsBuilder;
import header.ConstraintsApplier;
import app.animation.SpringEndAction;
import header.HeaderViews;
import localization.Strings;
import app.media.ImageRequest;
import app.nav.DisplayedAccount;
import app.nav.NavigationController;
import app.nft.detail.ActionHandler;
import app.nft.detail.TabHeader;
import app.panel.PriceChartHeader;
import app.panel.ViewFactory;
import app.resource.Releasable;
import app.sheet.SheetController;
import app.sheet.SheetHolder;
import app.valtetec.ui.ProgressView;
import app.valtetec.ui.SpringUpdater;
import app.valtetec.ui.SubwalletsHeaderView;
import text.ArgEncoder;
import app.torrerel.air.airasframework.MainWindow;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.torrerel.air.walletcore.moshi.MApiCheckNftDraftOptions;
import app.torrerel.air.walletcore.moshi.MApiCheckTransactionDraftResult;
import app.torrerel.air.walletcore.moshi.api.ApiMethod;
import app.domains.RenewCallback;
import app.domains.RenewDomainScreen;
import app.ui.factory.SegmentedItem;
import app.ui.settings.SettingsConstraints;
import app.ui.settings.SettingsController;
import app.ui3.ThemedConstraintLayout;
import app.util.AddressPatterns;
import app.session.ActionRunnable;
import app.view.ViewWrapper;
import app.wallet.ApiBridge;
import app.wallet.RpcCall;
import app.wallet.RpcChannel;
import app.ui.label.PreferenceStore;
import app.wallet.assets.WalletImport;
import app.wallet.card.WalletCard;
import app.wallet.ui3.AddressInputHost;
import app.wallet.ui3.AddressResolver;
import activity.AccountRegistry;
import activity.AssetLookup;
import library.version.ClassVisitorA;
import androidx.camera.core.ImageProxy;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.lifecycle.Lifecycle;
import wallet.ErrorCode;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner implements Runnable {
    /**
     * Selects the switch branch in run and is fixed at construction.
     */
    public final int caseId;
    /**
     * The object the selected branch acts on; its required type depends on caseId.
     */
    public final Object target;

    public TaskRunner(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SubwalletsHeaderView subwalletsHeaderView;
        float startHeight;
        switch (this.caseId) {
            case 0:
                Runnable task = (Runnable) this.target;
                // Sets the priority of the calling thread to -3 before the task runs; on Android
                // lower values mean higher priority, and the change persists on that thread after
                // the task returns.
                android.os.Process.setThreadPriority(-3);
                task.run();
                return;
            case 1:
                FrameQueue frameQueue = (FrameQueue) this.target;
                // Holds the queue lock for the whole step, so pendingTask and pendingFrame change
                // together relative to other code that synchronizes on the same lock.
                synchronized (frameQueue.lock) {
                    // Cleared first so code checking pendingTask sees that no drain is scheduled
                    // any more.
                    frameQueue.pendingTask = null;
                    ImageProxy imageProxy = frameQueue.pendingFrame;
                    if (imageProxy != null) {
                        // The frame is taken out of the slot before dispatch, so a later run finds
                        // null and dispatches nothing; dispatch itself runs while the lock is
                        // still held.
                        frameQueue.pendingFrame = null;
                        frameQueue.dispatch(imageProxy);
                    }
                }
                return;
            case 2:
                ((Stoppable) this.target).stop();
                return;
            case 3:
                ProcessLifecycleState lifecycleOwner = (ProcessLifecycleState) this.target;
                androidx.lifecycle.LifecycleRegistry registry = lifecycleOwner.a0;
                // When W is 0, X is set and ON_PAUSE is dispatched; ON_STOP follows only when V is
                // also 0 and X is set, from this run or an earlier one, and then Y is set.
                if (lifecycleOwner.W == 0) {
                    lifecycleOwner.X = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleOwner.V == 0 && lifecycleOwner.X) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleOwner.Y = true;
                    return;
                }
                return;
            case 4:
                RunnableHolder runnableHolder = (RunnableHolder) this.target;
                Runnable runnable = runnableHolder.task;
                // The task is cleared only after it finishes, so if it throws it stays stored; a
                // null task makes this case a no-op.
                if (runnable != null) {
                    runnable.run();
                    runnableHolder.task = null;
                    return;
                }
                return;
            case 5:
                Job.execute((Job) this.target);
                return;
            case 6:
                DappFragment dappFragment = (DappFragment) this.target;
                String dappUrl = dappFragment.dappUrl;
                String noLabel = null;
                Object stringsInstance = Strings.instance;
                // The positive button uses OpenLinkAction with the dapp URL; a Cancel label is
                // passed only when dappUrl is non-null, otherwise the second label is null.
                DialogUtils.createDialog(dappFragment, Strings.get("Dapp Not Responding"), Strings.get("You may need to reconnect your wallet from the dapp if this keeps happening."), Strings.get("OK"), new OpenLinkAction(dappUrl, dappFragment), dappUrl != null ? Strings.get("Cancel") : noLabel, null, false);
                return;
            case 7:
                Map map = null;
                AnimationFrameHelper animationFrameHelper = (AnimationFrameHelper) this.target;
                ((AtomicReference) animationFrameHelper.mHolder).set(null);
                synchronized (animationFrameHelper) {
                    // The marked check, the snapshot and the unmark all happen under the helper's
                    // lock, so two runs synchronizing on it cannot both take the same marked
                    // state.
                    if (((AtomicMarkableReference) animationFrameHelper.mState).isMarked()) {
                        StateRecord stateRecord = (StateRecord) ((AtomicMarkableReference) animationFrameHelper.mState).getReference();
                        synchronized (stateRecord) {
                            // Copies the entries under the record's own lock into an unmodifiable
                            // map, so later edits to the record do not change what is saved.
                            map = Collections.unmodifiableMap(new HashMap(stateRecord.entries));
                        }
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) animationFrameHelper.mState;
                        atomicMarkableReference.set((StateRecord) atomicMarkableReference.getReference(), false);
                    }
                }
                // Saving happens after both locks are released; map stays null when the state was
                // not marked, and then nothing is saved.
                if (map != null) {
                    ((SessionStore) ((ImageRequest) animationFrameHelper.mStore).store).save((String) ((ImageRequest) animationFrameHelper.mStore).key, map, animationFrameHelper.mRunning);
                    return;
                }
                return;
            case 8:
                ViewWrapper viewWrapper = (ViewWrapper) this.target;
                View view = viewWrapper.view;
                ViewParent parent = view.getParent();
                // A detached view has a null parent, which fails instanceof, so this case is a
                // no-op then.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 9:
                TabHeader tabHeader = (TabHeader) this.target;
                // While locked, neither view changes its selection.
                if (tabHeader.locked) {
                    return;
                }
                tabHeader.primary.setSelected(true);
                tabHeader.secondary.setSelected(true);
                return;
            case 10:
                HomeScreen homeScreen = (HomeScreen) this.target;
                AssetLookup assetLookup = AssetLookup.INSTANCE;
                // Only when AssetLookup is not yet initialized is an ActionHandler for the home
                // screen queued to run once ApiBridge is ready; otherwise nothing happens.
                if (!AssetLookup.initialized) {
                    ApiBridge bridge = ApiBridge.INSTANCE;
                    ApiBridge.doOnReady(new ActionHandler(2, homeScreen));
                }
                return;
            case 11:
                RenewDomainScreen renewalScreen = (RenewDomainScreen) this.target;
                String accountId = ((DisplayedAccount) renewalScreen.accountRef).accountId;
                // Without an account id, no request is made.
                if (accountId == null) {
                    return;
                }
                ApiBridge renewalBridge = ApiBridge.INSTANCE;
                List nftList = MapUtilsKt.wrap((ApiNft) renewalScreen.nft);
                // The arguments are the account id followed by a one-element list built from the
                // screen's NFT and encoded as ApiNft.
                JsonArgsBuilder jsonArgsBuilder = new JsonArgsBuilder();
                jsonArgsBuilder.addString(accountId);
                jsonArgsBuilder.addList(nftList, ApiNft.class);
                String renewalArgs = jsonArgsBuilder.toJson();
                RenewCallback renewalHandler = new RenewCallback(renewalScreen, 0);
                Action renewalAction = new Action(4, renewalHandler);
                RpcChannel renewalChannel = ApiBridge.channel;
                // When no channel exists, the request is skipped; otherwise the reply, typed as
                // the CheckDnsRenewalDraft result, goes through the Action to RenewCallback.
                if (renewalChannel != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renewalArgs, "args");
                    renewalChannel.send("checkDnsRenewalDraft", renewalArgs, new RpcCall(renewalAction, "checkDnsRenewalDraft", renewalChannel, renewalArgs, ApiMethod.Domains.CheckDnsRenewalDraft.Result.class));
                }
                return;
            case 12:
                ((SegmentedItem) this.target).viewController.refreshState();
                return;
            case 13:
                SettingsController settingsController = (SettingsController) this.target;
                // Proceeds only while the header view is still a direct child of the container and
                // a top cell exists, so runs after the move return here.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(settingsController.getHeaderView().getParent(), settingsController.getContainer()) || settingsController.getTopCell() == null) {
                    return;
                }
                View scrim = settingsController.scrim;
                if (scrim != null) {
                    scrim.setAlpha(0.0f);
                }
                // The header must leave its current parent before addView, since Android throws
                // IllegalStateException when adding a view that already has a parent.
                settingsController.getContainer().removeView(settingsController.getHeaderView());
                ThemedConstraintLayout themedConstraintLayout = settingsController.getTopCell();
                if (themedConstraintLayout != null) {
                    WalletCard headerView = settingsController.getHeaderView();
                    NavigationController navigationController = settingsController.navigationController;
                    int topInset = 0;
                    if (navigationController != null) {
                        androidx.core.graphics.Insets systemBars = navigationController.getSystemBars();
                        if (systemBars != null) {
                            topInset = systemBars.top;
                        }
                    }
                    // Width -1 is MATCH_PARENT. Height is dpToPx(168) plus the top system-bar
                    // inset, e.g. 336 + 48 = 384 when dpToPx(168) returns 336 and the inset is 48;
                    // the inset counts as 0 without a navigation controller or insets.
                    themedConstraintLayout.addView(headerView, new ViewGroup.LayoutParams(-1, DensityUtils.dpToPx(168) + topInset));
                }
                ThemedConstraintLayout topCell = settingsController.getTopCell();
                if (topCell != null) {
                    topCell.setConstraints(new SettingsConstraints(settingsController, 5));
                    return;
                }
                return;
            case 14:
                PreferenceStore.update((PreferenceStore) this.target);
                return;
            case 15:
                ((SupportDatabase) ((DbRequest) this.target).database).getClass();
                return;
            case 16:
                ((Releasable) this.target).release();
                return;
            case 17:
                PriceChartHeader priceChartHeader = (PriceChartHeader) this.target;
                View borderIcon = priceChartHeader.borderIcon;
                View chartView = priceChartHeader.chartView;
                // Right-aligns the icon with the chart, e.g. chart x 100, width 500 and iconSize
                // 24 put the icon at x 576.
                borderIcon.setX(chartView.getX() + (chartView.getWidth() - priceChartHeader.iconSize));
                borderIcon.setY(DensityUtils.dpToPxFloat(20.0f));
                View emptyLabel = priceChartHeader.emptyLabel;
                emptyLabel.setX(chartView.getX() + (chartView.getWidth() - priceChartHeader.priceLabelWidth));
                // Centers the label vertically on the chart, e.g. chart y 50, height 200 and label
                // height 40 give y 50 + 80 = 130.
                emptyLabel.setY(((chartView.getHeight() - priceChartHeader.priceLabelHeight) / 2.0f) + chartView.getY());
                priceChartHeader.priceLabelX = emptyLabel.getX();
                Double[][] priceData = priceChartHeader.dataToken;
                // A retry is scheduled only when the price data is null or empty; with data
                // present, this case ends after positioning.
                if (priceData == null || priceData.length == 0) {
                    Debouncer delayedRunner = priceChartHeader.delayedRunner;
                    ViewFactory viewFactory = new ViewFactory(priceChartHeader, 2);
                    Handler handler = (Handler) delayedRunner.handler;
                    Runnable pendingTask = delayedRunner.pending;
                    // Removing the previous pending runnable before posting the new one debounces
                    // repeated runs, so runs from here keep one pending callback in this
                    // Debouncer, firing 1000 ms after the latest call.
                    if (pendingTask != null) {
                        handler.removeCallbacks(pendingTask);
                    }
                    Runnable nextTask = new ActionRunnable(viewFactory, 17);
                    delayedRunner.pending = nextTask;
                    handler.postDelayed(nextTask, 1000L);
                    return;
                }
                return;
            case 18:
                SheetHolder sheetHolder = (SheetHolder) this.target;
                SheetController sheetController = sheetHolder.sheet;
                // Un-hides the sheet only when its state is 4 or 5; any other state is left as is.
                if (sheetController.state == 4 || sheetController.state == 5) {
                    sheetHolder.sheet.setHidden(false);
                    return;
                }
                return;
            case 19:
                ClassVisitorA classVisitorA = (ClassVisitorA) this.target;
                // Expands only when the controller state is exactly 10.
                if (((SheetController) classVisitorA.controller).state == 10) {
                    ((SheetController) classVisitorA.controller).expand();
                    return;
                }
                return;
            case 20:
                ((com.google.common.util.concurrent.ListenableFuture) this.target).cancel(true);
                return;
            case 21:
                AddressResolver addressResolver = (AddressResolver) this.target;
                Chain chain = addressResolver.network;
                Reference hostRef = addressResolver.hostRef;
                // The host is held through a Reference and may be gone, so each use reads it again
                // and checks it for null; this first update clears any previous result before
                // validation.
                AddressInputHost addressInputHost = (AddressInputHost) hostRef.get();
                if (addressInputHost != null) {
                    addressInputHost.update(null, null);
                }
                // Surrounding whitespace is dropped; an input that is blank after trimming stops
                // here with no error shown.
                String address = kotlin.text.StringsKt.trim((CharSequence) addressResolver.query).toString();
                if (address.length() == 0) {
                    return;
                }
                // An address is valid if the chain accepts it, or, only on Chain.ton, if any of
                // the three extra address checks accepts it.
                boolean valid = chain.isValidAddress(address) || (chain == Chain.ton && (AddressValidator.isValid(address) || AddressPatterns.isRaw(address) || AddressPatterns.isUserFriendly(address)));
                AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
                MAccount mAccount = AccountRegistry.current;
                String ownAddress = null;
                MAccount.AccountChain accountChain = mAccount != null && mAccount.byChain != null ? (MAccount.AccountChain) mAccount.byChain.get(chain.name()) : null;
                if (accountChain != null) {
                    ownAddress = accountChain.address;
                }
                // sending to the account's own address on this chain is rejected
                boolean allowed = chain.allowsSelfTransfer() || ownAddress == null || (!address.equals(ownAddress) && !kotlin.jvm.internal.Intrinsics.areEqual(addressResolver.resolvedName, ownAddress));
                if (valid && allowed) {
                    ApiBridge draftBridge = ApiBridge.INSTANCE;
                    String currentAccountId = AccountRegistry.accountId();
                    // Throws NullPointerException if there is no current account id, ending the
                    // run before any request.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(currentAccountId);
                    Iterable nfts = addressResolver.nfts;
                    // Collects only the address of each NFT, presized to the collection's size
                    // when nfts is a Collection.
                    ArrayList nftAddresses = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nfts, 10));
                    Iterator it = nfts.iterator();
                    while (it.hasNext()) {
                        nftAddresses.add(((ApiNft) it.next()).address);
                    }
                    MApiCheckNftDraftOptions options = new MApiCheckNftDraftOptions(currentAccountId, nftAddresses, address, addressResolver.selectedName, false);
                    ArrayList args = new ArrayList();
                    String chainName = chain.name();
                    // A null chain name is sent as the literal null token; otherwise ArgEncoder
                    // writes the encoded string into args.
                    if (chainName == null) {
                        args.add("null");
                    } else {
                        ApiBridge encodeBridge = ApiBridge.INSTANCE;
                        ArgEncoder.encode(String.class, chainName, args);
                    }
                    ApiBridge adapterBridge = ApiBridge.INSTANCE;
                    com.squareup.moshi.Moshi jsonAdapters = ApiBridge.jsonAdapters();
                    args.add(jsonAdapters.adapter(MApiCheckNftDraftOptions.class, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null).toJson(options));
                    // Joins the encoded arguments into an array-shaped string, e.g.
                    // [<chain>,<options>]; a limit of -1 means no truncation.
                    String draftArgs = kotlin.collections.CollectionsKt.joinToString(args, ",", "[", "]", -1, "...", null);
                    ActionHandler draftHandler = new ActionHandler(10, addressResolver);
                    Action draftAction = new Action(4, draftHandler);
                    RpcChannel draftChannel = ApiBridge.channel;
                    // Without a channel, nothing is sent and the input host keeps the cleared
                    // state set at the start of this case.
                    if (draftChannel != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(draftArgs, "args");
                        draftChannel.send("checkNftTransferDraft", draftArgs, new RpcCall(draftAction, "checkNftTransferDraft", draftChannel, draftArgs, MApiCheckTransactionDraftResult.class));
                    }
                    return;
                }
                // Invalid addresses and self-directed transfers report INVALID_ADDRESS, if the
                // host is still reachable.
                AddressInputHost inputHost = (AddressInputHost) hostRef.get();
                if (inputHost != null) {
                    inputHost.update(null, ErrorCode.INVALID_ADDRESS);
                    return;
                }
                return;
            case 22:
                HeaderViews layoutHolder = (HeaderViews) this.target;
                ((ThemedConstraintLayout) layoutHolder.iconView.getParent()).setConstraints(new ConstraintsApplier(layoutHolder, 3));
                return;
            case 23:
                ((DbWriter) this.target).flush();
                return;
            case 24:
                ((MainWindow) this.target).needsRefresh = false;
                return;
            case 25:
                WalletImport walletImport = (WalletImport) this.target;
                walletImport.getEditor().applyText((SpannableString) walletImport.displayText.getValue(), false);
                return;
            case 26:
                MessageDialog messageDialog = (MessageDialog) this.target;
                // Dismisses only when a dismissal was flagged as pending.
                if (messageDialog.dismissPending) {
                    messageDialog.dismiss(null);
                    return;
                }
                return;
            case 27:
                AddAccountOptionsScreen addAccountOptionsScreen = (AddAccountOptionsScreen) this.target;
                // Reads the measured height, which is 0 until the container has gone through a
                // measure pass.
                addAccountOptionsScreen.contentHeight = addAccountOptionsScreen.getContainer().getMeasuredHeight();
                return;
            case 28:
                ProgressView progressView = (ProgressView) this.target;
                float targetHeight = DensityUtils.dpToPx(60);
                // With an inset, the bar starts at ActionConfig.height dp; otherwise it starts
                // collapsed at 0.
                if (progressView.hasInset) {
                    startHeight = DensityUtils.dpToPxFloat(ActionConfig.height);
                } else {
                    startHeight = 0.0f;
                }
                // The starting height is set on the layout params before the spring starts, so the
                // view begins from that size rather than its previous one.
                progressView.getLayoutParams().height = (int) startHeight;
                progressView.requestLayout();
                SpringAnimation springAnimation = new SpringAnimation(new FloatValueHolder());
                springAnimation.setStartValue(startHeight);
                SpringForce springForce = new SpringForce(targetHeight);
                springForce.setStiffness(500.0f);
                // Stiffness 500 with a damping ratio of 1 gives a critically damped spring, which
                // settles at the 60 dp target without overshoot.
                springForce.setDampingRatio(1.0f);
                springAnimation.setSpring(springForce);
                // The spring drives a standalone FloatValueHolder, so the view changes only
                // through this update listener.
                springAnimation.addUpdateListener(new SpringUpdater(progressView, targetHeight, 1));
                springAnimation.addEndListener(new SpringEndAction(progressView, 2));
                springAnimation.start();
                // The animation is stored on the view so the running spring stays reachable from
                // it.
                progressView.spring = springAnimation;
                return;
            default:
                subwalletsHeaderView = (SubwalletsHeaderView) this.target;
                // 8 is View.GONE, which removes the label from layout; its alpha is reset to 1
                // while it is hidden.
                subwalletsHeaderView.scanningLabel.setVisibility(8);
                subwalletsHeaderView.scanningLabel.setAlpha(1.0f);
                return;
        }
    }
}
