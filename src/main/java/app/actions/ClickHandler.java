/*
 * Routes taps from many kinds of views to behaviour chosen by an integer `kind`, with `target`
 * holding the object that behaviour acts on. Each branch casts `target` to the type that branch
 * expects. It then either forwards to a callback stored on that object, or builds a follow-up
 * screen, dialog or popup and presents it through the object's host activity or
 * `BottomSheetHelper`. Several branches read shared singletons: the active account in
 * `AccountRegistry`, the token map in `AssetLookup`, and the bridge in `ApiBridge` that emits
 * events and makes web-view RPC calls. Every branch returns normally or lets its throwable pass
 * through `rethrow` unchanged.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.models.MSavedAddress;
import app.torrerel.air.walletcore.moshi.ApiDapp;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.torrerel.air.walletcore.moshi.MImportedViewWalletResponse;
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import activity.AccountRegistry;
import activity.AssetLookup;

import accounts.AccountsListView;
import app.accounts.item.AccountItemWithCustomHeader;
import app.session.AnimationCallback;
import app.assets.list.ActionButtonView;
import callbacks.ResultCallback;
import app.core.DensityUtils;
import app.core.MapUtilsKt;
import app.core.ResultUtils;
import app.core.TransferRequest;
import app.core.ViewExtensionsKt;
import app.core2.BottomSheetHelper;
import app.core2.DialogUtils;
import app.dapp.sign.DappSignRequest;
import app.wallet.ui2.DeferredAction;
import app.ui.FragmentCallback;
import app.ui.FragmentTask;
import app.domains.LinkDomainScreen;
import app.domains.RenewCallback;
import app.domains.RenewDomainScreen;
import app.domains.RenewTask;
import app.errors.UnmatchedBranchError;
import app.wallet.ui.AmountHeaderView;
import app.wallet.importview.ImportWalletView;
import app.ledger.LedgerConnectScreen;
import app.ledger.LedgerSignRequest;
import app.ledger.LinkDomainPayload;
import app.ledger.RenewDomainPayload;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.nav.DismissAnimation;
import app.nav.PresentAnimation;
import app.nft.detail.ActionHandler;
import app.panel.PriceChartHeader;
import app.passcode.CustomHeader;
import app.passcode.PasscodeConfirmScreen;
import app.popup.menu.AnchorAlignment;
import app.popup.menu.CustomViewItem;
import app.popup.menu.IconConfig;
import app.popup.menu.OutlinePathFactory;
import app.popup.menu.PopupItem;
import app.popup.menu.TitleItem;
import app.selection.SelectableRowView;
import app.send.ConfirmCallback;
import app.send.ConfirmableRequest;
import app.send.SendConfirmScreen;
import app.send.TokenTransferRequest;
import app.settings.ClosableScreen;
import app.taps.TapCounter;
import app.tokenlist.TokenRowView;
import k6.ConfirmDialog;
import app.ui.dialog.MessageDialog;
import app.ui.info.ActionRunnable;
import app.ui.info.VersionView;
import app.ui.item.CategorySitesCell;
import app.ui.item.DappItemCell;
import app.ui.item.DappItemView;
import app.ui.item.DetailsButtonCell;
import app.ui.item.SiteItemView;
import app.ui.notice.NoticeBanner;
import app.ui.tabs.ReceiveTokenPage;
import app.ui.tabs.SelectTokenScreen;
import app.ui.tabs.TabSelectAction;
import app.ui.tabs.TokenSelectedCallback;
import app.ui4.AccountData;
import app.ui4.AccountRowView;
import app.ui.label.AutoCompleteAddressItem;
import app.wallet.ApiBridge;
import app.wallet.AuthLinks;
import app.wallet.CollectWebView;
import app.wallet.OpenUrlEvent;
import app.wallet.RpcCall;
import app.wallet.card.WalletCard;
import app.wallet.ui3.AddressInputHost;
import app.wallet.ui3.AddressResolver;
import app.wallet.ui3.ResolvedAddress;
import payment.PaymentPopup;
import app.walletconnect.options.PaymentOptionView;

import chains.AccountTypes;
import chains.Chain;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import localization.Strings;


import org.json.JSONObject;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import transactions.WhenMappings;

import wallet.AccountType;
import wallet.WalletSelection;
import wallet.ActionMenuItem;
import wallet.TokenBalance;
import wallet.TokenInfo;

import kotlin.jvm.internal.Ref;

/**
 * A single listener class serves many views; the creator must pair each `kind` with a `target` of
 * the matching type, or the cast in `onClick` throws `ClassCastException`.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Numbers 0 to 28 pick a named branch; any other value takes the default branch, which expects
     * a `DappItemView`.
     */
    public final int kind;
    /**
     * Only read inside `onClick`; its type depends entirely on `kind`.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Does nothing with `view` except pass it on in kind 0; every other branch works only from
     * `target`.
     */
    @Override
    public final void onClick(View view) {
        // Any throwable is caught and passed to `rethrow`, which throws it again unchanged, so a
        // failure in a branch is not swallowed.
        try {
            switch (kind) {
                // Kind 0 hands the clicked view to an `ActionCallback`, which runs its own
                // per-kind checks on it.
                case 0:
                    ((ActionCallback) target).invoke(view);
                    return;
                case 1:
                    ((Function0) target).invoke();
                    return;
                // Kind 2 opens a token picker limited to tokens of one chain and pushes it onto
                // the host's navigation stack.
                case 2: {
                    SelectTokenScreen host = (SelectTokenScreen) target;
                    Context context = host.context;
                    Object strings = Strings.INSTANCE;
                    String title = Strings.localize("Select Token");
                    AssetLookup assets = AssetLookup.INSTANCE;
                    Iterable iterable = AssetLookup.tokenMap.values();
                    Intrinsics.checkNotNullExpressionValue(iterable, "<get-values>(...)");
                    ArrayList list = new ArrayList();
                    // Keeps the map's iteration order; a token is kept only when its `chain`
                    // string equals the literal on the next line exactly, and an empty result
                    // still opens the dialog.
                    for (Object item : iterable) {
                        if (Intrinsics.areEqual(((TokenInfo) item).chain, "ton")) {
                            list.add(item);
                        }
                    }
                    ConfirmDialog dialog = new ConfirmDialog(context, title, list, true, false, 96);
                    // The selection callback is set before the dialog is pushed, so a choice made
                    // right after it shows is still delivered to the host.
                    dialog.onSelected = new TokenSelectedCallback(host, 0);
                    host.pushController(dialog);
                    return;
                }
                // Kind 3 lists every chain in `self.tokens` as a popup row with its icon and
                // display name; picking row i hands i and the page index that was current when the
                // popup opened to `TabSelectAction`.
                case 3: {
                    ReceiveTokenPage self = (ReceiveTokenPage) target;
                    int currentIndex = self.getPager().getCurrentIndex();
                    Object obj = self.tokens;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) obj, 10));
                    Iterator it = ((Iterable) obj).iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object item = it.next();
                        int nextIndex = index + 1;
                        // Guards the running index against wrapping past `Integer.MAX_VALUE`; a
                        // negative index means overflow, and `throwIndexOverflow` throws.
                        if (index >= 0) {
                            Chain chain = (Chain) item;
                            Integer iconRes = chain.getIconRes();
                            Integer iconSize = DensityUtils.dp(28);
                            Integer iconMargin = DensityUtils.dp(12);
                            IconConfig iconConfig = new IconConfig(iconRes, null, iconSize, iconMargin);
                            String name = chain.getDisplayName();
                            Integer textMargin = DensityUtils.dp(52);
                            TitleItem titleItem = new TitleItem(iconConfig, name, null, null, null, null, textMargin, 124);
                            TabSelectAction selectAction = new TabSelectAction(index, currentIndex, self);
                            arrayList.add(new PopupItem(titleItem, false, selectAction));
                            index = nextIndex;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    // The popup gets a mutable copy of the list, anchored below the token page
                    // host and sized by a 240 dp value.
                    ArrayList popupItems = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) arrayList);
                    BottomSheetHelper.showPopup((LinearLayout) self.tokenPageHost.getValue(), popupItems, DensityUtils.dp(240), 0, 0, AnchorAlignment.BELOW, true, null, app.popup.menu.MenuDefaults.INSTANCE, null, null);
                    return;
                }
                // Kind 4 switches the Material date picker between its calendar and text input
                // modes.
                case 4:
                    com.google.android.material.datepicker.DatePickerInternals.toggleInputMode((com.google.android.material.datepicker.MaterialDatePicker) target);
                    return;
                // Kind 5 confirms linking a domain. A hardware account goes through a
                // `LedgerConnectScreen` signing flow; any other account, including when there is
                // no active account, goes through a passcode screen.
                case 5: {
                    LinkDomainScreen self2 = (LinkDomainScreen) target;
                    MAccount account = AccountRegistry.activeAccount;
                    if (account != null && account.isHardware()) {
                        ViewExtensionsKt.hideKeyboardFrom(self2.actionButton);
                        // The active account is read again here, so `checkNotNull` throws if it
                        // was cleared since the check above. The TON address, the `address` field
                        // and the host activity must all be non-null, or this branch throws
                        // `NullPointerException`.
                        MAccount account2 = AccountRegistry.activeAccount;
                        Intrinsics.checkNotNull(account2);
                        Context context2 = self2.context;
                        String name2 = account2.getTonAddress();
                        Intrinsics.checkNotNull(name2);
                        String accountId = account2.accountId;
                        ApiNft nft = self2.nft;
                        String address = self2.address;
                        Intrinsics.checkNotNull(address);
                        BigInteger realFee = self2.realFee;
                        Intrinsics.checkNotNullExpressionValue(realFee, "realFee");
                        // The signed payload carries the account id, the domain NFT, the address
                        // to link and `realFee`, so all four must be final before the button is
                        // tapped.
                        LinkDomainPayload payload = new LinkDomainPayload(accountId, nft, address, realFee);
                        FragmentTask fragmentTask = new FragmentTask(self2, 4);
                        LedgerSignRequest signRequest = new LedgerSignRequest(name2, payload, fragmentTask);
                        AmountHeaderView header2 = self2.getHeaderView();
                        LedgerConnectScreen ledgerScreen = new LedgerConnectScreen(context2, signRequest, header2, 8);
                        NavigationActivity hostActivity = self2.getHostActivity();
                        Intrinsics.checkNotNull(hostActivity);
                        SheetConfig sheetConfig = SheetConfig.DEFAULT;
                        // Each flow gets a fresh `NavigationController` whose root is the confirm
                        // screen; it is presented as a whole window over the current screen, not
                        // pushed onto the current stack.
                        NavigationController rootWindow = new NavigationController(hostActivity, sheetConfig);
                        rootWindow.setRoot(ledgerScreen);
                        NavigationActivity presenter = self2.getHostActivity();
                        if (presenter != null) {
                            // Both paths pass a `FragmentTask` as the presentation callback: kind
                            // 5 after the hardware flow and kind 1 after the passcode flow, so the
                            // screen can tell which flow it is returning from.
                            presenter.presentNavigation(rootWindow, PresentAnimation.DEFAULT, true, new FragmentTask(self2, 5));
                            return;
                        }
                        return;
                    }
                    Context context3 = self2.context;
                    AmountHeaderView header3 = self2.getHeaderView();
                    Object strings2 = Strings.INSTANCE;
                    CustomHeader customHeader = new CustomHeader(header3, Strings.localize("Confirm Linking"), false, 12);
                    FragmentCallback fragmentCallback = new FragmentCallback(self2, 1);
                    // The passcode screen calls `FragmentCallback` kind 1 once the passcode is
                    // confirmed.
                    PasscodeConfirmScreen passcodeConfirmScreen = new PasscodeConfirmScreen(context3, customHeader, fragmentCallback::invoke, false, null, 56);
                    NavigationActivity hostActivity2 = self2.getHostActivity();
                    Intrinsics.checkNotNull(hostActivity2);
                    SheetConfig sheetConfig2 = SheetConfig.DEFAULT;
                    NavigationController rootWindow2 = new NavigationController(hostActivity2, sheetConfig2);
                    rootWindow2.setRoot(passcodeConfirmScreen);
                    NavigationActivity presenter2 = self2.getHostActivity();
                    if (presenter2 != null) {
                        presenter2.presentNavigation(rootWindow2, PresentAnimation.DEFAULT, true, new FragmentTask(self2, 1));
                        return;
                    }
                    return;
                }
                // Kind 6 mirrors kind 5 for renewing a domain, with a `RenewDomainPayload` and
                // `RenewTask` or `RenewCallback` doing the follow-up work.
                case 6: {
                    RenewDomainScreen self3 = (RenewDomainScreen) target;
                    MAccount account3 = AccountRegistry.activeAccount;
                    if (account3 != null && account3.isHardware()) {
                        ViewExtensionsKt.hideKeyboardFrom(self3.actionButton);
                        MAccount account4 = AccountRegistry.activeAccount;
                        Intrinsics.checkNotNull(account4);
                        Context context4 = self3.context;
                        String name3 = account4.getTonAddress();
                        Intrinsics.checkNotNull(name3);
                        String accountId2 = account4.accountId;
                        // The renew payload takes a list of NFTs; this screen always passes a
                        // one-element list holding its single NFT.
                        List nfts = MapUtilsKt.listOf((ApiNft) self3.nft);
                        BigInteger realFee2 = (BigInteger) self3.realFee;
                        Intrinsics.checkNotNullExpressionValue(realFee2, "realFee");
                        RenewDomainPayload payload2 = new RenewDomainPayload(accountId2, nfts, realFee2);
                        RenewTask renewTask = new RenewTask(self3, 1);
                        LedgerSignRequest signRequest2 = new LedgerSignRequest(name3, payload2, renewTask);
                        AmountHeaderView header4 = self3.getHeaderView();
                        LedgerConnectScreen ledgerScreen2 = new LedgerConnectScreen(context4, signRequest2, header4, 8);
                        NavigationActivity hostActivity3 = self3.getHostActivity();
                        Intrinsics.checkNotNull(hostActivity3);
                        SheetConfig sheetConfig3 = SheetConfig.DEFAULT;
                        NavigationController rootWindow3 = new NavigationController(hostActivity3, sheetConfig3);
                        rootWindow3.setRoot(ledgerScreen2);
                        NavigationActivity presenter3 = self3.getHostActivity();
                        if (presenter3 != null) {
                            // Unlike the linking flow, neither renew presentation passes a
                            // completion callback; follow-up comes only from `RenewTask` or
                            // `RenewCallback`.
                            presenter3.presentNavigation(rootWindow3, PresentAnimation.DEFAULT, true, null);
                            return;
                        }
                        return;
                    }
                    Context context5 = self3.context;
                    AmountHeaderView header5 = self3.getHeaderView();
                    Object strings3 = Strings.INSTANCE;
                    CustomHeader customHeader2 = new CustomHeader(header5, Strings.localize("Confirm Renewing"), false, 12);
                    RenewCallback renewCallback = new RenewCallback(self3, 2);
                    PasscodeConfirmScreen passcodeConfirmScreen2 = new PasscodeConfirmScreen(context5, customHeader2, renewCallback, false, null, 56);
                    NavigationActivity hostActivity4 = self3.getHostActivity();
                    Intrinsics.checkNotNull(hostActivity4);
                    SheetConfig sheetConfig4 = SheetConfig.DEFAULT;
                    NavigationController rootWindow4 = new NavigationController(hostActivity4, sheetConfig4);
                    rootWindow4.setRoot(passcodeConfirmScreen2);
                    NavigationActivity presenter4 = self3.getHostActivity();
                    if (presenter4 != null) {
                        presenter4.presentNavigation(rootWindow4, PresentAnimation.DEFAULT, true, null);
                        return;
                    }
                    return;
                }
                case 7:
                    ((ClosableScreen) target).close();
                    return;
                // Kind 8 dismisses the topmost presented navigation window of the sign request's
                // host; if the request has no host activity, the tap does nothing.
                case 8: {
                    NavigationActivity hostActivity5 = ((DappSignRequest) target).getHostActivity();
                    if (hostActivity5 != null) {
                        hostActivity5.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                        return;
                    }
                    return;
                }
                // Kind 9 counts rapid taps on the version label.
                case 9: {
                    TapCounter tapCounter = (TapCounter) ((VersionView) target).versionLazy.getValue();
                    tapCounter.getClass();
                    // Taps less than a second apart are counted; the fifth one fires the action.
                    long currentTimeMillis = System.currentTimeMillis();
                    // A gap of exactly 1000 ms still counts as rapid, because the test is strict.
                    // For example, taps at 0, 400, 900, 1300 and 2300 ms give counts 1, 2, 3, 4, 5
                    // and fire the action, while a sixth tap 1001 ms later starts again at 1.
                    if (currentTimeMillis - tapCounter.lastTapTime > 1000L) {
                        tapCounter.tapCount = 1;
                    } else {
                        tapCounter.tapCount++;
                    }
                    tapCounter.lastTapTime = currentTimeMillis;
                    if (tapCounter.tapCount >= 5) {
                        // The count is reset before the action runs, so the next tap starts a new
                        // sequence even if the action re-enters this listener.
                        tapCounter.tapCount = 0;
                        ((ActionRunnable) tapCounter.onTriggered).invoke();
                        return;
                    }
                    return;
                }
                // Kind 10 opens an NFT collection page for the NFT attached to a transaction, and
                // does nothing when there is no NFT.
                case 10: {
                    // Casting to `MApiTransaction.Transaction` throws if the transaction is any
                    // other subtype.
                    ApiNft apiNft = ((MApiTransaction.Transaction) ((MApiTransaction) target)).nft;
                    if (apiNft != null) {
                        Chain nftChain = apiNft.chain;
                        // A null chain maps to -1. Only the chain whose mapped value is 1 yields a
                        // page address, so an NFT on any other chain, or one with no collection
                        // address, leaves `url` null and nothing opens.
                        int ordinal = nftChain == null ? -1 : WhenMappings.chainOrdinals[nftChain.ordinal()];
                        String url = null;
                        if (ordinal == 1) {
                            String collection = apiNft.collectionAddress;
                            if (collection != null) {
                                MAccount activeAccount = AccountRegistry.activeAccount;
                                // With no active account, the mainnet base address is used.
                                chain.Chain network = activeAccount != null ? activeAccount.network : chain.Chain.MAINNET;
                                if (network.isMainnet()) {
                                    url = "https://getgems.io/";
                                } else {
                                    url = "https://testnet.getgems.io/";
                                }
                                // The result is the chosen base, then "collection/", then the
                                // collection address, with no encoding applied to the address.
                                url = new StringBuilder().append(url).append("collection/").append(collection).toString();
                            }
                        }
                        if (url != null) {
                            ApiBridge apiBridge = ApiBridge.INSTANCE;
                            // Opening is not done here; an `OpenUrlEvent` is emitted through
                            // `ApiBridge` and handled by its listeners, with `false` passed as the
                            // event's second argument.
                            ApiBridge.emit(new OpenUrlEvent(url, false));
                            return;
                        }
                        return;
                    }
                    return;
                }
                case 11:
                    PriceChartHeader.handleClick((PriceChartHeader) target);
                    return;
                case 12:
                    NoticeBanner.handleClick((NoticeBanner) target);
                    return;
                // Kinds 13, 19, 20, 21, 24, 25, 26 and 28 forward to a callback stored on the
                // view; where the callback or its data can be null, a missing value makes the tap
                // do nothing.
                case 13: {
                    Function0 action = ((ActionButtonView) target).callback;
                    if (action != null) {
                        action.invoke();
                        return;
                    }
                    return;
                }
                // Kind 14 moves from address entry to the send-confirm screen, but only once both
                // a token slug and an amount are set; otherwise the tap is ignored.
                case 14: {
                    AddressInputHost addressInputHost = (AddressInputHost) target;
                    AddressResolver addressResolver = addressInputHost.resolver;
                    String tokenSlug = addressResolver.tokenSlug;
                    if (tokenSlug != null) {
                        BigInteger amount = addressResolver.amount;
                        if (amount != null) {
                            Context context6 = addressInputHost.context;
                            Chain chain2 = addressInputHost.activeChain;
                            String address2 = addressResolver.query;
                            AutoCompleteAddressItem autocompleteResult = addressInputHost.getAddressInput().getAutocompleteResult();
                            String recipientName;
                            // The recipient name comes from the first non-null of these: the
                            // autocompleted account's name, the autocompleted saved address's
                            // name, then the resolver's `resolvedName`.
                            if (autocompleteResult != null) {
                                MAccount resultAccount = autocompleteResult.account;
                                if (resultAccount == null || (recipientName = resultAccount.name) == null) {
                                    MSavedAddress savedAddress = autocompleteResult.savedAddress;
                                    if (savedAddress != null) {
                                        recipientName = savedAddress.getName();
                                    } else {
                                        recipientName = null;
                                    }
                                }
                                if (recipientName == null) {
                                    recipientName = addressResolver.resolvedName;
                                }
                            } else {
                                recipientName = addressResolver.resolvedName;
                            }
                            // The recipient is flagged if the resolver's own flag is set, or if
                            // its resolved result says `flagged` is exactly `Boolean.TRUE`; a null
                            // `flagged` counts as not flagged.
                            boolean isFlagged = addressResolver.isFlagged;
                            boolean flagged = true;
                            if (!isFlagged) {
                                ResolvedAddress resolvedAddress = addressResolver.result;
                                if (resolvedAddress == null || !Intrinsics.areEqual(resolvedAddress.flagged, Boolean.TRUE)) {
                                    flagged = false;
                                }
                            }
                            TokenTransferRequest transferRequest = new TokenTransferRequest(chain2, address2, tokenSlug, amount, recipientName, flagged);
                            // The confirm screen gets the resolver's current account list and uses
                            // `selectedName` as its comment argument.
                            List accounts = addressResolver.getAccounts().getValue();
                            String comment = addressResolver.selectedName;
                            SendConfirmScreen sendConfirmScreen = new SendConfirmScreen(context6, transferRequest, accounts, comment);
                            // The keyboard is hidden before the push, so it does not stay open
                            // over the confirm screen.
                            ViewExtensionsKt.hideKeyboard(addressInputHost.requireHostActivity());
                            addressInputHost.pushController(sendConfirmScreen);
                            return;
                        }
                        return;
                    }
                    return;
                }
                case 15:
                    ((WalletCard) target).config.open();
                    return;
                // Kind 16 is the confirm button of the send screen.
                case 16: {
                    SendConfirmScreen confirmScreen = (SendConfirmScreen) target;
                    TransferRequest request = confirmScreen.request;
                    // `ConfirmableRequest` is tested first, so a request that is both kinds goes
                    // through the Confirm/No dialog, where Confirm calls `ConfirmCallback` kind 2.
                    // A plain `TokenTransferRequest` is confirmed at once.
                    if (request instanceof ConfirmableRequest) {
                        String title2 = confirmScreen.getTitle();
                        String message = confirmScreen.getMessage();
                        Object strings4 = Strings.INSTANCE;
                        DialogUtils.createDialog(confirmScreen, title2, message, Strings.localize("Confirm"), new ConfirmCallback(confirmScreen, 2), Strings.localize("No"), (kotlin.jvm.functions.Function0) new AnimationCallback(3), false);
                        return;
                    } else if (request instanceof TokenTransferRequest) {
                        confirmScreen.confirm();
                        return;
                    } else {
                        // Any other request type throws `UnmatchedBranchError`.
                        throw new UnmatchedBranchError();
                    }
                }
                case 17: {
                    TokenRowView tokenRowView = (TokenRowView) target;
                    TokenBalance tokenBalance = tokenRowView.balance;
                    Function1 onSelect;
                    if (tokenBalance != null && (onSelect = tokenRowView.onSelect) != null) {
                        onSelect.invoke(tokenBalance);
                        return;
                    }
                    return;
                }
                // Kind 18 opens an external authentication link whose `startapp` query value is
                // "m_" followed by `requestId`; a null `requestId` throws here.
                case 18: {
                    MessageDialog messageDialog = (MessageDialog) target;
                    Uri.Builder builder = Uri.parse("https://t.me/tgmfabot/auth").buildUpon();
                    String id = messageDialog.requestId;
                    Set set = AuthLinks.entries;
                    Intrinsics.checkNotNullParameter(id, "id");
                    Uri uri = builder.appendQueryParameter("startapp", "m_".concat(id)).build();
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(268435456);
                    // If `startActivity` fails, for example because no installed app can handle
                    // the link, the throwable goes to `ResultUtils.failure` and is not rethrown,
                    // so the tap simply ends.
                    try {
                        messageDialog.context.startActivity(intent);
                    } catch (Throwable th2) {
                        ResultUtils.failure(th2);
                    }
                    return;
                }
                case 19: {
                    Function0 action3 = ((AccountItemWithCustomHeader) target).onClick;
                    if (action3 != null) {
                        action3.invoke();
                        return;
                    }
                    return;
                }
                case 20: {
                    SelectableRowView selectableRowView = (SelectableRowView) target;
                    Function1 onSelected = selectableRowView.onSelected;
                    if (onSelected != null) {
                        onSelected.invoke(selectableRowView.item);
                        return;
                    }
                    return;
                }
                case 21:
                    ((AccountsListView) target).onExpand.invoke();
                    return;
                // Kind 22 offers a popup of accounts to pay with for a pending WalletConnect pay
                // option selection; without a selection nothing happens.
                case 22: {
                    PaymentPopup wcPayScreen = (PaymentPopup) target;
                    ApiUpdate.ApiUpdateWalletConnectPayOptionSelection selection = wcPayScreen.selection;
                    if (selection != null) {
                        ApiBridge apiBridge = ApiBridge.INSTANCE;
                        Iterable recentAccounts = ApiBridge.getAccounts();
                        ArrayList arrayList2 = new ArrayList();
                        // Only mnemonic accounts that have a TON wallet qualify; if none do, no
                        // popup is shown.
                        for (Object next : recentAccounts) {
                            MAccount mAccount = (MAccount) next;
                            if (mAccount.accountType == AccountType.MNEMONIC) {
                                if (mAccount.hasTonWallet()) {
                                    arrayList2.add(next);
                                }
                            }
                        }
                        if (!arrayList2.isEmpty()) {
                            // The holder is created before the rows because each `DeferredAction`
                            // keeps a reference to it. It is filled only after `showPopup`
                            // returns, so a row handler can reach the popup it belongs to, for
                            // example to dismiss it.
                            Ref.ObjectRef popupHolder = new Ref.ObjectRef();
                            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                            Iterator it2 = arrayList2.iterator();
                            int position = 0;
                            while (it2.hasNext()) {
                                Object next2 = it2.next();
                                int nextPosition = position + 1;
                                if (position < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                MAccount account5 = (MAccount) next2;
                                Context context7 = wcPayScreen.context;
                                String accountId3 = account5.accountId;
                                String accountName = account5.name;
                                chain.Chain accountNetwork = account5.network;
                                Map addressByChain = account5.byChain;
                                AccountType accountType = account5.accountType;
                                AccountData accountData = new AccountData(accountId3, accountName, accountNetwork, addressByChain, accountType);
                                DeferredAction deferredAction = new DeferredAction(popupHolder, account5, selection, wcPayScreen, 6);
                                AccountRowView accountRowView = new AccountRowView(context7, accountData, false, true, false, deferredAction);
                                // The second argument is true for every row except the last; with
                                // three accounts, positions 0 and 1 get true and position 2 gets
                                // false.
                                arrayList3.add(new PopupItem(new CustomViewItem(accountRowView), position < arrayList2.size() - 1, null, 4));
                                position = nextPosition;
                            }
                            // The popup is anchored below `anchorView` with a 3 dp offset, and its
                            // outline path is built from the anchor view and a 24 dp value.
                            popupHolder.element = BottomSheetHelper.showPopup(wcPayScreen.anchorView, arrayList3, -2, 0, DensityUtils.dp(3), AnchorAlignment.BELOW, true, OutlinePathFactory.create(wcPayScreen.anchorView, DensityUtils.dpFloat(24.0f)), app.popup.menu.MenuDefaults.INSTANCE, null, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Kind 23 imports a view-only wallet from the typed address or domain through the
                // web-view bridge, with `ActionHandler` kind 20 receiving the
                // `MImportedViewWalletResponse`.
                case 23: {
                    ImportWalletView importWalletView = (ImportWalletView) target;
                    String address3 = importWalletView.getInputField().getAddress();
                    // Keeps the order of `AccountTypes.all()` and maps each chain that accepts the
                    // input as an address or a domain to the same input string; if no chain
                    // accepts it, the map stays empty and the call still goes out with an empty
                    // object.
                    LinkedHashMap addresses = new LinkedHashMap();
                    Chain.Companion.getClass();
                    for (Chain chain3 : (List<Chain>) AccountTypes.all()) {
                        if (chain3.isValidAddress(address3) || chain3.isValidDomain(address3)) {
                            addresses.put(chain3, address3);
                        }
                    }
                    // The keyboard is dismissed and the button is put into its loading state
                    // before the asynchronous call starts.
                    importWalletView.requireHostActivity().dismissKeyboard();
                    importWalletView.continueButton.setLoading(true);
                    ApiBridge apiBridge2 = ApiBridge.INSTANCE;
                    chain.Chain network2 = importWalletView.network;
                    Intrinsics.checkNotNullParameter(network2, "network");
                    ArrayList arrayList4 = new ArrayList();
                    String networkId = network2.label;
                    ApiBridge apiBridge3 = ApiBridge.INSTANCE;
                    // The network label is encoded by Moshi's String adapter, so it appears as a
                    // quoted JSON string.
                    arrayList4.add(ApiBridge.getMoshi().adapter(String.class).toJson(networkId));
                    JSONObject jSONObject = new JSONObject();
                    for (Map.Entry entry : (Set<Map.Entry>) addresses.entrySet()) {
                        Chain key = (Chain) entry.getKey();
                        String value = (String) entry.getValue();
                        // Keys are the chain enum names, so a second chain accepting the same
                        // input just adds another key.
                        jSONObject.put(key.name(), value);
                    }
                    String json = jSONObject.toString();
                    Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
                    arrayList4.add(json);
                    // Builds a JSON array with no length limit. With network label L and chains A
                    // and B both matching input s, the args are ["L",{"A":"s","B":"s"}].
                    String args = CollectionsKt.joinToString(arrayList4, ",", "[", "]", -1, "...", null);
                    ActionHandler actionHandler = new ActionHandler(20, importWalletView);
                    ResultCallback resultCallback = new ResultCallback(4, actionHandler);
                    CollectWebView collectWebView = ApiBridge.webView;
                    // If the bridge has no web view, no RPC call is made.
                    if (collectWebView != null) {
                        Intrinsics.checkNotNullParameter(args, "args");
                        collectWebView.call("importViewAccount", args, new RpcCall(resultCallback, "importViewAccount", collectWebView, args, MImportedViewWalletResponse.class));
                        return;
                    }
                    return;
                }
                case 24: {
                    PaymentOptionView paymentOptionView = (PaymentOptionView) target;
                    WcPayPaymentOption wcPayPaymentOption = paymentOptionView.option;
                    Function1 onOptionSelect;
                    if (wcPayPaymentOption != null && (onOptionSelect = paymentOptionView.onSelect) != null) {
                        onOptionSelect.invoke(wcPayPaymentOption);
                        return;
                    }
                    return;
                }
                case 25: {
                    SiteItemView siteItemView = (SiteItemView) target;
                    ActionMenuItem site = siteItemView.site;
                    if (site != null) {
                        siteItemView.handler.invoke(site);
                        return;
                    }
                    return;
                }
                case 26: {
                    CategorySitesCell categorySitesCell = (CategorySitesCell) target;
                    WalletSelection category = categorySitesCell.getGroup();
                    if (category != null) {
                        categorySitesCell.getCategoriesProvider().invoke(category);
                        return;
                    }
                    return;
                }
                case 27:
                    ((DetailsButtonCell) target).getClickListener().onClick();
                    return;
                case 28: {
                    DappItemCell dappItemCell = (DappItemCell) target;
                    ApiDapp apiDapp = dappItemCell.getDapp();
                    if (apiDapp != null) {
                        dappItemCell.getClickListener().invoke(apiDapp);
                        return;
                    }
                    return;
                }
                // Every unlisted `kind` lands here and passes the view's `dapp` to its handler
                // without a null check.
                default: {
                    DappItemView dappItemView = (DappItemView) target;
                    dappItemView.handler.invoke(dappItemView.dapp);
                    return;
                }
            }
        } catch (Throwable th3) {
            // `rethrow` never returns; the `throw` here only lets the compiler see that the catch
            // block ends.
            throw rethrow(th3);
        }
    }

    /**
     * A convenience form that fixes `kind` to 1, so a tap runs the given function with no
     * arguments.
     */
    public ClickHandler(Function0 action) {
        this.kind = 1;
        this.target = action;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
