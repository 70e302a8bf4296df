/*
 * Routes the results of many asynchronous wallet, import, device and UI operations through one
 * ActionCallback type. Each instance holds an integer kind and two captured objects. invoke(arg1,
 * arg2) switches on kind, casts the captured objects and both arguments to the types that branch
 * expects, and then reacts: it pushes or pops screens, updates account storage and caches, logs,
 * emits toasts or advances a device-connect session. In most branches arg2 carries an error
 * (RpcError or ErrorCode), and the success path runs only when it is null. Kind 4 hands its
 * follow-up to kind 6 by building a new instance, kind 14 returns a built request, and every other
 * branch returns Unit.
 */
package app.animation2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.torrerel.air.walletcore.models.AccountChainsJson;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiAddValteTecResult;
import app.torrerel.air.walletcore.moshi.ApiCreateValteTecResult;
import app.torrerel.air.walletcore.moshi.ApiDerivation;
import app.torrerel.air.walletcore.moshi.ApiGroupedWalletVariant;
import app.torrerel.air.walletcore.moshi.ApiGroupedWalletVariantEntry;
import app.torrerel.air.walletcore.moshi.ApiSubmitTransfersResult;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.torrerel.air.walletcore.moshi.MImportedViewWalletResponse;

import com.tonorganizationae.wallet.R;

import app.ui.actions.TransactionDetailsScreen;

import accountpopup.ActionLambda;

import app.wallet.assets.WalletImport;

import app.core.Dimens;
import app.core.AccountActivator;

import app.wallet.AccountRemoved;
import app.wallet.ApiBridge;
import app.wallet.RpcError;
import app.wallet.WalletUpdateEvent;

import app.core2.ActionConfig;

import runtime.LazyHolder;
import kotlin.Unit;
import kotlin.Pair;

import java.io.ByteArrayOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import collections.CollectionUtils;
import collections.MapUtils;

import app.device.connection.BleDeviceHolder;
import app.device.connection.ConnectStep;
import app.device.connection.DoneState;
import app.device.connection.ErrorState;
import app.device.connection.UsbDeviceHolder;

import app.ui3.ThemedConstraintLayout;

import wallet.ErrorCode;
import wallet.TokenInfo;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SwipeBackLayout;
import app.nav.DismissAnimation;

import app.ui4.ViewGroupRef;

import activity.AccountRegistry;
import activity.AccountValuationCache;
import activity.ActivityCache;
import activity.AssetLookup;
import activity.DappRepository;
import activity.NftStore;
import activity.Resettable;
import activity.StorageTask;
import activity.SyncHub;

import account.AccountIds;
import app.ble.model.DiscoveredDevice;
import logformat.LogMessage;
import cache.SessionCache;
import functions.Action;
import callbacks.ActionCallback;
import kotlin.jvm.internal.Intrinsics;
import ui.ConstraintAction;
import constraints.ConstraintHolder;
import dapp.ConnectRequests;
import dapp.SharedCache;
import dialogs.AccountScreens;
import app.ui.lambda.DeferredAction;
import app.wallet.ui2.DialogLauncher;
import layouts.LayoutConfig;
import gallalia.LedgerScreen;
import gallalia.LedgerWalletsController;
import gallalia.LedgerWalletsTask;
import gallalia.ShowWalletsTask;
import localization.Strings;
import logging.LogCategory;
import app.logging.Logger;
import logging.LogVisibility;
import activity.ActivityHolder;
import menudata.MenuData;
import menus.MenuHandler;
import app.ui.tabs.ViewAction;
import messages.LazyMessage;
import chain.Chain;
import app.wallet.open.WalletOpenFragment;
import app.popup.menu.PopupShape;
import popup.NoMenuAnchor;
import app.popup.menu.OutlinePathFactory;
import redaction.Redactor;
import network.CurrencyResolver;
import rows.RowItem;
import app.enummap.ActivityRef;
import app.session.AnimationCallback;
import app.session.MultiFunction;
import startup.AppScreen;
import app.article.web.KeyValueStorage;
import app.permissions.ViewActionTask;
import app.toast.ToastMessage;
import app.toast.ToastEventBus;
import app.usb.UsbDeviceHandle;
import app.wallet.importview.ImportCallback;
import app.wallet.importview.ImportWalletView;
import app.wallet.importer.ActionListener;
import mnemonic.MnemonicImporter;
import app.wallet.importer.ImportWalletScreen;
import app.render.WidgetHelper;

/**
 * Two-argument result callback; {@code kind} selects which wallet operation's result it handles.
 */
public final class DispatchCallback implements ActionCallback {
    /**
     * Selects the branch in invoke. Values 0 to 17 have their own branches, and any other value
     * falls to the default row-menu branch.
     */
    public final int kind;
    /**
     * Captured context whose type depends on kind. It is cast without a check in invoke, so a
     * mismatched kind fails with ClassCastException only when the callback fires.
     */
    public final Object first;
    /**
     * Second captured context, with the same per-kind typing as first. For example, kind 6 expects
     * the new account id string here.
     */
    public final Object second;

    /**
     * Stores the three values without validation. Pairing kind with matching first/second types is
     * up to the caller.
     */
    public DispatchCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The meaning of arg1 and arg2 changes with kind. Callers must pass the shapes the chosen
     * branch casts to, because a wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.kind;
        // Failure step reported by the device-connect branches, kinds 12 and 13.
        ConnectStep connectStep = ConnectStep.TON_APP;
        WalletUpdateEvent updateEvent = WalletUpdateEvent.INSTANCE;
        // Default text for the three error-logging branches (5, 6 and 15). Each of them overwrites
        // it with its own message before logging.
        String redactedText = "<redacted>";
        LogCategory category = LogCategory.ACCOUNT;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                {
                    ContainerFragment fragment = (ContainerFragment) this.first;
                    Context context = (Context) this.second;
                    String[] accountIds = (String[]) arg1;
                    RpcError rpcError = (RpcError) arg2;
                    // A missing id array or any error skips the branch without any feedback to the
                    // user.
                    if (accountIds != null && rpcError == null) {
                        NavigationController navigationController = fragment.navigationController;
                        if (navigationController != null) {
                            String networkName = fragment.options.network;
                            Chain chain;
                            // A fragment with no network option opens on MAINNET. Otherwise the
                            // option's name is resolved to a Chain.
                            if (networkName != null) {
                                chain = CurrencyResolver.resolve(networkName);
                            } else {
                                chain = Chain.MAINNET;
                            }
                            // Opens the wallet screen for the returned account ids. The remaining
                            // literal flags and the "daily" string are passed through unchanged.
                            navigationController.push(new WalletOpenFragment(context, chain, accountIds, false, true, null, "daily"), true, null);
                        }
                    }
                    return unit;
                }
            case 1:
                {
                    SwipeBackLayout swipeLayout = (SwipeBackLayout) this.first;
                    BaseScreenController screen = (BaseScreenController) this.second;
                    Boolean success = (Boolean) arg1;
                    ErrorCode errorCode = (ErrorCode) arg2;
                    // A failure hides progress and shows the error. The account reset below runs
                    // only on success.
                    if (!Boolean.TRUE.equals(success) || errorCode != null) {
                        swipeLayout.hideProgress();
                        screen.onFailure(errorCode);
                        return unit;
                    }
                    ByteArrayOutputStream buffer = Logger.buffer;
                    Logger.info(category, "removeAllWallets: Resetting accounts");
                    KeyValueStorage backend = AccountIds.storage;
                    // The order is reset stored account ids, drop the session cache, then restart
                    // the accounts screen so it rebuilds from the emptied state.
                    AccountIds.reset();
                    SessionCache.clear();
                    // The activity is held only weakly. If it was never set or has been collected,
                    // the restart is skipped and the reset still stands.
                    Reference reference = ActivityHolder.reference;
                    if (reference != null) {
                        ActivityRef accountsScreen = (ActivityRef) reference.get();
                        if (accountsScreen != null) {
                            accountsScreen.restart();
                        }
                    }
                    return unit;
                }
            case 2:
                {
                    TransactionDetailsScreen detailsScreen = (TransactionDetailsScreen) this.first;
                    MApiTransaction.Transaction transaction = (MApiTransaction.Transaction) this.second;
                    // Only arg1 is used here: it is the tapped view the dialog is shown for.
                    ViewGroupRef view = (ViewGroupRef) arg1;
                    ThemedConstraintLayout contentView = detailsScreen.addressesSection;
                    // No dialog is shown unless the addresses section exists and an account is
                    // selected.
                    if (contentView != null) {
                        MAccount account = AccountRegistry.currentAccount;
                        if (account != null) {
                            // Returns a pair of label text and a Boolean that says whether to show
                            // it. Both numeric arguments are passed as is.
                            Pair label = transaction.getPeerDisplay(6, 6);
                            String labelText;
                            // A missing pair or a null label falls back to an empty string.
                            if (label == null || (labelText = (String) label.getFirst()) == null) {
                                labelText = "";
                            }
                            // Anchors the popup to an outline of the addresses section, with the
                            // corner radius converted to pixels.
                            PopupShape anchor = detailsScreen.addressesSection == null ? NoMenuAnchor.INSTANCE : OutlinePathFactory.create(contentView, Dimens.toPx(ActionConfig.radius));
                            AssetLookup assetLookup = AssetLookup.INSTANCE;
                            // Looks up the transaction's token by slug. An unknown slug or an
                            // unmapped chain key means no dialog.
                            TokenInfo tokenInfo = AssetLookup.findToken(transaction.slug, false);
                            if (tokenInfo != null) {
                                chains.Chain tokenChain = chains.AccountTypes.fromKey(tokenInfo.chain);
                                if (tokenChain != null) {
                                    // The dialog receives the screen only through a weak
                                    // reference.
                                    WeakReference reference = new WeakReference<>(detailsScreen);
                                    // The label is shown only when the pair's flag is true. For
                                    // example, ("abc", false) yields null, so no label appears.
                                    String shownLabel = label != null && ((Boolean) label.getSecond()).booleanValue() ? labelText : null;
                                    Chain network = account.network;
                                    String address;
                                    // The counterparty is the sender for incoming transactions and
                                    // the recipient for outgoing ones. A null address becomes "".
                                    if (transaction.isIncoming) {
                                        address = transaction.fromAddress;
                                        if (address == null) {
                                            address = "";
                                        }
                                    } else {
                                        address = transaction.toAddress;
                                        if (address == null) {
                                            address = "";
                                        }
                                    }
                                    // The view is passed both directly and wrapped in
                                    // ViewAction(view, 1). The trailing 448 is passed unchanged.
                                    DialogLauncher.show(reference, view, shownLabel, tokenChain, network, address, 0, null, true, true, anchor, new ViewAction(view, 1),
                                            448);
                                }
                            }
                        }
                    }
                    return unit;
                }
            case 3:
                {
                    WidgetHelper widgetHelper = (WidgetHelper) this.first;
                    ConstraintAction constraintAction = (ConstraintAction) this.second;
                    ApiSubmitTransfersResult result = (ApiSubmitTransfersResult) arg1;
                    RpcError rpcError = (RpcError) arg2;
                    // The error is shown only if the screen is still reachable. A success that waits
                    // for 2FA shows its sheet; any other success closes the confirm (UiAction kind 0).
                    if (rpcError != null) {
                        // The holder is reached through a weak reference on the helper. If it has
                        // been collected, the error is dropped silently.
                        ConstraintHolder holder = (ConstraintHolder) ((WeakReference) widgetHelper.thirdRes).get();
                        if (holder != null) {
                            holder.showError(rpcError.error);
                        }
                    } else {
                        Object payload = null;
                        if (result != null) {
                            // A non-null MFA request hash marks a transfer that waits for a second
                            // factor.
                            payload = result.getMfaRequestHash();
                        }
                        if (payload != null) {
                            constraintAction.invoke(payload);
                        } else if (result != null) {
                            new ui.UiAction(constraintAction.fragment, 0).invoke();
                        }
                    }
                    return unit;
                }
            case 4:
                {
                    WalletImport walletImport = (WalletImport) this.first;
                    ApiGroupedWalletVariant variant = (ApiGroupedWalletVariant) this.second;
                    ApiAddValteTecResult result = (ApiAddValteTecResult) arg1;
                    RpcError rpcError = (RpcError) arg2;
                    // Success requires both no error and a result. A null result with no error
                    // therefore goes to the error path with a null code.
                    if (rpcError == null && result != null) {
                        String accountId = result.accountId;
                        Map addressByChain = result.byChain;
                        MAccount account = AccountRegistry.currentAccount;
                        // Without a selected account, the import only stops its progress and shows
                        // no error.
                        if (account == null) {
                            walletImport.getSwipeLayout().hideProgress();
                        } else if (accountId != null && addressByChain != null) {
                            ByteArrayOutputStream buffer = Logger.buffer;
                            LogMessage logBuilder = new LogMessage(1);
                            LogVisibility publicPrivacy = LogVisibility.PUBLIC;
                            // The account id and event text are logged as public, while the
                            // address part is marked REDACTED.
                            logBuilder.append(accountId, publicPrivacy);
                            logBuilder.append("Valtetec Added", publicPrivacy);
                            logBuilder.append("Address: " + result.address, LogVisibility.REDACTED);
                            Logger.infoParts(category, logBuilder.build());
                            // The derivation index comes from the first entry of the variant's
                            // by-chain map. An empty map or an entry with no derivation leaves it
                            // null.
                            ApiGroupedWalletVariantEntry entry = (ApiGroupedWalletVariantEntry) CollectionUtils.firstOrNull(variant.getByChain().values());
                            Integer derivationIndex = null;
                            if (entry != null) {
                                ApiDerivation derivation = entry.getWallet().derivation;
                                if (derivation != null) {
                                    derivationIndex = derivation.index;
                                }
                            }
                            KeyValueStorage backend = AccountIds.storage;
                            // Stores the new account with the current account's type, its
                            // per-chain addresses as JSON, a name built from the derivation index
                            // and the current account's name, and the current time.
                            AccountIds.addAccount(accountId, account.accountType.getValue(), AccountChainsJson.toJson(addressByChain),
                                    WalletImport.buildName(derivationIndex, account.name), System.currentTimeMillis(), null, 96);
                            ApiBridge bridge = ApiBridge.INSTANCE;
                            // Activation reports back through a kind-6 callback carrying this
                            // screen and the new id, so case 6 finishes the flow.
                            AccountActivator.activate(accountId, false, false, false, new DispatchCallback(6, walletImport, accountId), 60);
                        } else {
                            // A result that lacks an id or the address map only stops progress,
                            // and no error is shown.
                            walletImport.getSwipeLayout().hideProgress();
                        }
                    } else {
                        walletImport.getSwipeLayout().hideProgress();
                        // When the result was null and no RpcError came, showError receives null.
                        ErrorCode errorCode = null;
                        if (rpcError != null) {
                            errorCode = rpcError.error;
                        }
                        walletImport.showError(errorCode);
                    }
                    return unit;
                }
            case 5:
                {
                    WalletImport walletImport = (WalletImport) this.first;
                    // The creation result is captured at construction. Only arg2, the activation
                    // error, is read from the call.
                    ApiCreateValteTecResult result = (ApiCreateValteTecResult) this.second;
                    ErrorCode errorCode = (ErrorCode) arg2;
                    // Progress is hidden before either outcome is handled.
                    walletImport.getSwipeLayout().hideProgress();
                    if (errorCode != null) {
                        ByteArrayOutputStream buffer = Logger.buffer;
                        ArrayList list = new ArrayList<>();
                        String message = "Activation failed in createValtetec: " + errorCode;
                        // With visibility PUBLIC, the message itself is copied into the text that
                        // gets logged.
                        switch (LogVisibility.PUBLIC) {
                            case PUBLIC:
                                redactedText = String.valueOf(message);
                                break;
                            default:
                                {
                                    LazyHolder redactionConfig = Redactor.config;
                                    break;
                                }
                        }
                        list.add(redactedText);
                        // The collected parts are logged lazily as an error under the ACCOUNT
                        // category.
                        Logger.error(category, new LazyMessage(29, list));
                    } else {
                        NavigationController navigationController = walletImport.navigationController;
                        if (navigationController != null) {
                            // The import screen is popped before the update event is broadcast and
                            // the toast is shown.
                            navigationController.pop(true, null);
                        }
                        ApiBridge bridge = ApiBridge.INSTANCE;
                        ApiBridge.post(updateEvent);
                        String accountId = result.getAccountId();
                        Object strings = Strings.INSTANCE;
                        String title = Strings.localized("Valtetec Created");
                        NavigationActivity navigationActivity = walletImport.getNavigationActivity();
                        MutableSharedFlow toastEvents = ToastEventBus.events;
                        Integer icon = R.drawable.ic_plus_thick;
                        // The "Set Name" action and its task are attached only when the result
                        // carries an account id. Otherwise the toast has a title alone.
                        String actionTitle = accountId != null ? Strings.localized("Set Name") : null;
                        ViewActionTask renameAction = null;
                        if (accountId != null) {
                            renameAction = new ViewActionTask(14, navigationActivity, accountId);
                        }
                        ToastMessage toast = new ToastMessage(icon, title, actionTitle, 0L, renameAction, 40);
                        // tryEmit does not suspend. Its false return, meaning the toast was not
                        // emitted, is ignored.
                        ToastEventBus.events.tryEmit(toast);
                    }
                    return unit;
                }
            case 6:
                {
                    WalletImport walletImport = (WalletImport) this.first;
                    String accountId = (String) this.second;
                    ErrorCode errorCode = (ErrorCode) arg2;
                    // Progress is hidden on both outcomes. Success pops the screen, broadcasts the
                    // update and then opens the new valtetec.
                    walletImport.getSwipeLayout().hideProgress();
                    if (errorCode != null) {
                        ByteArrayOutputStream buffer = Logger.buffer;
                        ArrayList list = new ArrayList<>();
                        // Uses the same logging pattern as kind 5, with a subwallet-specific
                        // message.
                        String message = "Activation failed in subwallets: " + errorCode;
                        switch (LogVisibility.PUBLIC) {
                            case PUBLIC:
                                redactedText = String.valueOf(message);
                                break;
                            default:
                                {
                                    LazyHolder redactionConfig = Redactor.config;
                                    break;
                                }
                        }
                        list.add(redactedText);
                        Logger.error(category, new LazyMessage(29, list));
                    } else {
                        NavigationController navigationController = walletImport.navigationController;
                        if (navigationController != null) {
                            navigationController.pop(true, null);
                        }
                        ApiBridge bridge = ApiBridge.INSTANCE;
                        ApiBridge.post(updateEvent);
                        // Opens the valtetec whose id was captured when kind 4 created this
                        // callback.
                        AccountScreens.openValteTec(walletImport, accountId);
                    }
                    return unit;
                }
            case 7:
                {
                    ActionCallback callback = (ActionCallback) this.first;
                    String[] accountIds = (String[]) this.second;
                    String result = (String) arg1;
                    ErrorCode errorCode = (ErrorCode) arg2;
                    // Success needs a non-null result and no error. Anything else is forwarded to
                    // the wrapped callback.
                    if (errorCode == null && result != null) {
                        // Every registered Resettable is reset before per-account data is touched.
                        Iterator iterator = ApiBridge.resettables.iterator();
                        while (iterator.hasNext()) {
                            ((Resettable) iterator.next()).reset();
                        }
                        SharedCache.cache.clear();
                        // The id array must be non-null here, or reading its length throws.
                        int length = accountIds.length;
                        for (int index = 0; index < length; index++) {
                            // Runs the same per-id calls as the account-removal branch, kind 17,
                            // once for each id.
                            String accountId = accountIds[index];
                            com.facebook.imagepipeline.nativecode.b_2.j(accountId, null);
                            com.facebook.imagepipeline.nativecode.b_2.i(accountId, null);
                            com.facebook.imagepipeline.nativecode.b_2.g(accountId, null);
                            com.facebook.imagepipeline.nativecode.b_2.l("exploreHistory."
                                    .concat(com.facebook.imagepipeline.nativecode.b_2.f(accountId)), null);
                            com.facebook.imagepipeline.nativecode.b_2.e(accountId.concat("|"));
                        }
                        com.facebook.imagepipeline.nativecode.b_2.h(AppScreen.INTRO);
                        // Reports plain success to the wrapped callback, not the returned string.
                        callback.invoke(Boolean.TRUE, null);
                    } else {
                        // On failure the code is forwarded as received. It can be null when the
                        // result alone was missing.
                        callback.invoke(null, errorCode);
                    }
                    return unit;
                }
            case 8:
                {
                    ActivityRef accountsScreen = (ActivityRef) this.first;
                    MImportedViewWalletResponse response = (MImportedViewWalletResponse) this.second;
                    ErrorCode errorCode = (ErrorCode) arg2;
                    if (errorCode != null) {
                        // A failed import clears the pending account so the screen no longer waits
                        // for it.
                        accountsScreen.pendingAccount = null;
                    } else {
                        NavigationActivity navigationActivity = accountsScreen.getNavigationActivity();
                        if (navigationActivity != null) {
                            // On success the follow-up is posted to the activity. If the activity
                            // is gone, nothing runs and pendingAccount stays set.
                            navigationActivity.post(new ActionLambda(18, accountsScreen, response));
                        }
                    }
                    return unit;
                }
            case 9:
                {
                    ImportWalletView importView = (ImportWalletView) this.first;
                    MImportedViewWalletResponse response = (MImportedViewWalletResponse) this.second;
                    ErrorCode errorCode = (ErrorCode) arg2;
                    // Any error leaves the view as it is, with nothing shown.
                    if (errorCode == null) {
                        // In overlay mode the top navigation is dismissed first, and the deferred
                        // action carries the layout config and import callback to run afterwards.
                        if (importView.overlayMode) {
                            Context context = importView.context;
                            LayoutConfig layoutConfig = new LayoutConfig(1, context, false);
                            ImportCallback importCallback = new ImportCallback(importView, 0);
                            NavigationActivity navigationActivity = importView.getNavigationActivity();
                            if (navigationActivity != null) {
                                navigationActivity.dismissTopNavigation(DismissAnimation.DEFAULT, true, new DeferredAction(importView, layoutConfig, importCallback, 9));
                            }
                        } else {
                            // Otherwise the update is broadcast and the wallet opened before the
                            // top navigation is dismissed.
                            ApiBridge bridge = ApiBridge.INSTANCE;
                            ApiBridge.post(updateEvent);
                            AccountScreens.openImportedWallet(importView, response.accountId);
                            NavigationActivity navigationActivity = importView.getNavigationActivity();
                            // Throws NullPointerException if the view is no longer attached to a
                            // navigation activity.
                            Intrinsics.checkNotNull(navigationActivity);
                            navigationActivity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                        }
                    }
                    return unit;
                }
            case 10:
                {
                    ImportWalletScreen importScreen = (ImportWalletScreen) this.first;
                    String[] accountIds = (String[]) this.second;
                    // arg1 and arg2 are the passcode and a flag, passed unchanged to the
                    // presenter.
                    String passcode = (String) arg1;
                    Boolean flag = (Boolean) arg2;
                    // Resolves the lazily created presenter before starting the import with the
                    // screen's network and the captured ids.
                    ActionListener presenter = (ActionListener) importScreen.importPresenter.getValue();
                    NavigationActivity navigationActivity = importScreen.getNavigationActivity();
                    Intrinsics.checkNotNull(navigationActivity);
                    presenter.start(navigationActivity, importScreen.network, accountIds, passcode, flag, 0);
                    return unit;
                }
            case 11:
                {
                    MnemonicImporter presenter = (MnemonicImporter) this.first;
                    String[] accountIds = (String[]) this.second;
                    // A null arg1 is treated as failure.
                    boolean success = Boolean.TRUE.equals(arg1);
                    ErrorCode errorCode = (ErrorCode) arg2;
                    if (success && errorCode == null) {
                        // The screen is held weakly by the presenter. If it has been collected,
                        // neither success nor failure is shown.
                        ImportWalletScreen importScreen = (ImportWalletScreen) presenter.screen.get();
                        if (importScreen != null) {
                            importScreen.importWallet(accountIds);
                        }
                    } else {
                        ImportWalletScreen importScreen = (ImportWalletScreen) presenter.screen.get();
                        if (importScreen != null) {
                            importScreen.onFailure(errorCode);
                        }
                    }
                    return unit;
                }
            case 12:
                {
                    MultiFunction session = (MultiFunction) this.first;
                    DiscoveredDevice device = (DiscoveredDevice) this.second;
                    Boolean connected = (Boolean) arg1;
                    RpcError rpcError = (RpcError) arg2;
                    // Only an explicit TRUE with no error counts as connected. A null flag is
                    // handled as failure.
                    if (Boolean.TRUE.equals(connected) && rpcError == null) {
                        BleDeviceHolder deviceHolder = new BleDeviceHolder(device);
                        session.invoke(new DoneState(deviceHolder));
                    } else {
                        // Failure is reported at the TON app step with no further detail.
                        session.invoke(new ErrorState(connectStep, null, null));
                    }
                    return unit;
                }
            case 13:
                {
                    MultiFunction session = (MultiFunction) this.first;
                    UsbDeviceHandle handle = (UsbDeviceHandle) this.second;
                    Boolean connected = (Boolean) arg1;
                    RpcError rpcError = (RpcError) arg2;
                    // Same rule as kind 12, but the result wraps a USB handle instead of a BLE
                    // device.
                    if (Boolean.TRUE.equals(connected) && rpcError == null) {
                        UsbDeviceHolder deviceHolder = new UsbDeviceHolder(handle);
                        session.invoke(new DoneState(deviceHolder));
                    } else {
                        session.invoke(new ErrorState(connectStep, null, null));
                    }
                    return unit;
                }
            case 14:
                {
                    Map proofs = (Map) this.first;
                    ArrayList requestedNetworks = (ArrayList) this.second;
                    String appName = (String) arg1;
                    String domain = (String) arg2;
                    // Both the app name and the domain must be non-null, or checkNotNull throws
                    // NullPointerException.
                    Intrinsics.checkNotNull(appName);
                    Intrinsics.checkNotNull(domain);
                    // The only branch whose return value is not Unit: it returns the built connect
                    // request.
                    return ConnectRequests.create(appName, domain, proofs, requestedNetworks);
                }
            case 15:
                {
                    LedgerWalletsTask ledgerTask = (LedgerWalletsTask) this.first;
                    List wallets = (List) this.second;
                    ErrorCode errorCode = (ErrorCode) arg2;
                    if (errorCode != null) {
                        ByteArrayOutputStream buffer = Logger.buffer;
                        ArrayList list = new ArrayList<>();
                        String message = "activateAccount: Failed on ledger connect err=" + errorCode;
                        switch (LogVisibility.PUBLIC) {
                            case PUBLIC:
                                redactedText = String.valueOf(message);
                                break;
                            default:
                                {
                                    LazyHolder redactionConfig = Redactor.config;
                                    break;
                                }
                        }
                        list.add(redactedText);
                        Logger.error(category, new LazyMessage(29, list));
                        // The screen is reached weakly and cast to LedgerWalletsController to
                        // signal the failed connect.
                        LedgerScreen ledgerScreen = (LedgerScreen) ledgerTask.screen.get();
                        if (ledgerScreen != null) {
                            ((LedgerWalletsController) ledgerScreen).onConnectFailed();
                        }
                    } else {
                        // Wallets are shown through a main-looper Handler, so the UI runs on the
                        // main thread whichever thread invokes this callback.
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new ShowWalletsTask(ledgerTask, wallets));
                    }
                    return unit;
                }
            case 16:
                {
                    Action onFailure = (Action) this.first;
                    Action onSuccess = (Action) this.second;
                    MAccount account = (MAccount) arg1;
                    ErrorCode errorCode = (ErrorCode) arg2;
                    // Success requires a non-null account and no error. Either action may be null,
                    // and then that outcome does nothing.
                    if (account != null && errorCode == null) {
                        if (onSuccess != null) {
                            onSuccess.invoke();
                        }
                    } else if (onFailure != null) {
                        onFailure.invoke();
                    }
                    return unit;
                }
            case 17:
                {
                    String removingAccountId = (String) this.first;
                    ActionCallback callback = (ActionCallback) this.second;
                    Boolean removed = (Boolean) arg1;
                    ErrorCode errorCode = (ErrorCode) arg2;
                    // Cleanup runs only for an explicit TRUE with no error.
                    if (errorCode == null && Boolean.TRUE.equals(removed)) {
                        ByteArrayOutputStream buffer = Logger.buffer;
                        Logger.info(category, "Remove account: " + removingAccountId);
                        SyncHub syncHub = SyncHub.INSTANCE;
                        // Runs a storage task for the id on the sync executor, so it completes
                        // after this method returns.
                        SyncHub.executor.execute(new StorageTask(0, removingAccountId));
                        SharedCache.cache.remove(removingAccountId);
                        MutableStateFlow dappCache = DappRepository.dappsFlow;
                        // Copies the map before removing the id, so the flow's current value is
                        // not changed in place. Setting the copy publishes the change.
                        Map mutableMap = MapUtils.toMutableMap((Map) dappCache.getValue());
                        mutableMap.remove(removingAccountId);
                        dappCache.setValue(mutableMap);
                        // Triggers an NFT refresh for the removed id, with every other option null
                        // or false.
                        NftStore.refresh(null, null, removingAccountId, false, false, false, false, null);
                        KeyValueStorage backend = AccountIds.storage;
                        AccountIds.removeAccount(removingAccountId);
                        // Start screen cached in a static field. If it is unset, it is loaded from
                        // preferences here.
                        AppScreen startScreen = com.facebook.imagepipeline.nativecode.b_2.d;
                        if (startScreen == null) {
                            SharedPreferences sharedPreferences = com.facebook.imagepipeline.nativecode.b_2.b;
                            if (sharedPreferences == null) {
                                // Preferences must be initialised before this point, or an
                                // uninitialised-property error is thrown.
                                Intrinsics.throwUninitializedProperty("sharedPreferences");
                                throw null;
                            }
                            // A stored id that is missing defaults to 0.
                            int screenId = sharedPreferences.getInt("initialScreen", 0);
                            Iterable entries = AppScreen.entries;
                            Iterator iterator = entries.iterator();
                            Object match;
                            // Finds the start screen whose id was stored in preferences
                            do {
                                if (!iterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = iterator.next();
                            } while (((AppScreen) match).id != screenId);
                            // When no screen has a matching id, the result is null and the cache
                            // stays unset, so the next call reads preferences again.
                            startScreen = (AppScreen) match;
                            if (startScreen != null) {
                                com.facebook.imagepipeline.nativecode.b_2.d = startScreen;
                            }
                        }
                        // Example: the start screen is LOCK, one account remains after removal and
                        // no passcode is set, so the start screen switches to WALLET.
                        if (startScreen == AppScreen.LOCK && AccountIds.accountIds(null).length != 0 && !AccountIds.hasPasscode()) {
                            com.facebook.imagepipeline.nativecode.b_2.h(AppScreen.WALLET);
                        }
                        // Drops every per-account activity, cursor and loaded-state entry, as well
                        // as its valuation.
                        ActivityCache.activities.remove(removingAccountId);
                        ActivityCache.tokenActivities.remove(removingAccountId);
                        ActivityCache.cursors.remove(removingAccountId);
                        ActivityCache.tokenCursors.remove(removingAccountId);
                        ActivityCache.loaded.remove(removingAccountId);
                        AccountValuationCache.INSTANCE.remove(removingAccountId);
                        // Runs the same per-id calls as the reset branch, kind 7.
                        com.facebook.imagepipeline.nativecode.b_2.j(removingAccountId, null);
                        com.facebook.imagepipeline.nativecode.b_2.i(removingAccountId, null);
                        com.facebook.imagepipeline.nativecode.b_2.g(removingAccountId, null);
                        com.facebook.imagepipeline.nativecode.b_2.l("exploreHistory."
                                .concat(com.facebook.imagepipeline.nativecode.b_2.f(removingAccountId)), null);
                        com.facebook.imagepipeline.nativecode.b_2.e(removingAccountId.concat("|"));
                        ApiBridge bridge = ApiBridge.INSTANCE;
                        // AccountRemoved is posted only after the local cleanup steps have run.
                        ApiBridge.post(new AccountRemoved(removingAccountId));
                        if (callback != null) {
                            // The wrapped callback receives the original flag and error on both
                            // paths.
                            callback.invoke(removed, errorCode);
                        }
                    } else {
                        ByteArrayOutputStream buffer = Logger.buffer;
                        // Failure is only logged. No local data is touched.
                        Logger.info(category, "Remove account failed: " + removingAccountId + " / error: " + errorCode);
                        if (callback != null) {
                            callback.invoke(removed, errorCode);
                        }
                    }
                    return unit;
                }
            default:
                {
                    RowItem row = (RowItem) this.first;
                    MenuHandler menuHandler = (MenuHandler) this.second;
                    ViewGroupRef tappedView = (ViewGroupRef) arg1;
                    // Rows without menu data ignore the tap. Otherwise the handler receives the
                    // row's position, the tapped view and its menu.
                    MenuData menuData = (MenuData) row.menuData;
                    if (menuData != null) {
                        menuHandler.onTap(row.position, tappedView, menuData);
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds a kind-3 callback, the transfer-submit result branch, from the helper and the action.
     * The animation callback is not stored.
     */
    public DispatchCallback(WidgetHelper widgetHelper, ConstraintAction constraintAction, AnimationCallback animationCallback) {
        this.kind = 3;
        this.first = widgetHelper;
        this.second = constraintAction;
    }
}
