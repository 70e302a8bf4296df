/*
 * Runs one of many small deferred actions, chosen by the integer kind given at construction, on
 * two captured objects whose types depend on that kind. Each case casts first and second to its
 * own types, so pairing a kind with the wrong arguments fails with ClassCastException when invoke
 * runs, not at construction. Some cases build and return a view, controller or map, while others
 * only cause side effects and return Unit. Cases 11 and 24 share ApiBridge's static collect web
 * view: 11 installs it and 24 calls into it. Case 25 schedules a new instance with kind 26 to run
 * after a fade-out.
 */
package accountpopup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.models.MExploreHistory;
import app.torrerel.air.walletcore.moshi.MImportedViewWalletResponse;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import accounts.AccountsListView;
import accountview.IconMenuItem;
import app.wallet.action.ActionDispatcher;
import app.enummap.ActivityRef;
import app.display.DisplayConfig;
import app.display.TextFormatUtils;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import bridge.LoadingEvent;
import bridge.NetworkCallback;
import bridge.NetworkOfflineEvent;
import bridge.NetworkOnlineEvent;
import bridge.WalletSyncEvent;
import chains.Chain;
import app.core2.ActionConfig;
import app.animation2.DispatchCallback;
import app.ui.item.ChipRowView;
import app.ui.item.SectionHeaderView;
import app.ui.item.TitledContainerView;
import account.AccountIds;
import app.nft.detail.ActionHandler;
import header.ConstraintsApplier;
import header.HeaderViews;
import app.db.MultiRoleHolder;
import localization.Strings;
import listitems.AccountListItem;
import mnemonic.MnemonicImporter;
import wallet.ErrorCode;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.nav.SheetStyle;
import app.nav.PresentAnimation;
import app.tasks.HostActivity;
import app.tasks.PayWebViewClient;
import payment.PaymentSheet;
import mc.PopupHost;
import popups.PopupPresenter;
import search.EditorActionListener;
import search.SearchController;
import search.SearchEditText;
import app.torrerel.air.walletcore.moshi.MSignDataPayload;
import signing.DappScreen;
import app.article.web.KeyValueStorage;
import activity.AccountRegistry;
import activity.NftStore;
import activity.TaskRunnable;
import app.tablet.ControllerFactory;
import app.tablet.PanelActionHandler;
import app.tablet.TabletTabs;
import app.tabs.InputTextWatcher;
import app.tabs.SearchFocusListener;
import app.tabs.TabsController;
import utils.AccountMenus;
import app.wallet.ui2.FontLoader;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core.ViewUtils;
import app.ui4.CutoutView;
import walletdisplay.WalletDisplayView;
import app.walletconnect.pay.FlagSetter;
import app.walletconnect.pay.WalletConnectPayController;
import app.ui3.BaseView;
import app.ui3.DismissAnimation;
import app.ui3.Dismissible;
import app.ui3.DomainInputView;
import app.ui3.ThemedConstraintLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

/**
 * Callback whose behaviour is selected by {@code kind}, applied to the two captured values.
 */
public class CollectionViewModel implements Function0 {

    /**
     * Cases 0 to 28 each have their own branch; any other value, negatives included, falls to the
     * default that builds a PopupPresenter container.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CollectionViewModel(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Returns Unit for side-effect cases and the built object for factory cases; it returns null
     * directly only in case 27 when no follow-up action was captured.
     */
    @Override
    public final Object invoke() {
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                PopupMenuView popupMenuView = (PopupMenuView) first;
                Chain chain = (Chain) second;
                // Reads the popup's currentAccount field and looks up its per-chain entry by
                // chain.name(); with no account, or no entry for that chain, nothing is shown.
                MAccount account = popupMenuView.currentAccount;
                if (account != null) {
                    MAccount.AccountChain accountChain = (MAccount.AccountChain) account.byChain.get(chain.name());
                    if (accountChain != null) {
                        popupMenuView.showChain(accountChain, chain);
                    }
                }
                return Unit.INSTANCE;
            }

            case 1: {
                // Maps every alternative name to its element index and rejects names used twice.
                kotlinx.serialization.descriptors.SerialDescriptor classModel = (kotlinx.serialization.descriptors.SerialDescriptor) first;
                kotlinx.serialization.json.Json used = (kotlinx.serialization.json.Json) second;
                Map nameToIndex = new LinkedHashMap();
                kotlinx.serialization.json.internal.JsonNamesMapKt.namingStrategy(classModel, used);

                int elementsCount = classModel.getElementsCount();
                for (int i = 0; i < elementsCount; i++) {
                    Iterable elementAnnotations = classModel.getElementAnnotations(i);
                    ArrayList namesAnnotations = new ArrayList();
                    for (Object annotation : elementAnnotations) {
                        if (annotation instanceof kotlinx.serialization.json.JsonNames) {
                            namesAnnotations.add(annotation);
                        }
                    }

                    // singleOrNull yields null both when an element has no JsonNames annotation
                    // and when it has more than one, so such elements contribute no names.
                    kotlinx.serialization.json.JsonNames serialNameAnnotation = (kotlinx.serialization.json.JsonNames) kotlin.collections.CollectionsKt.singleOrNull(namesAnnotations);
                    if (serialNameAnnotation != null) {
                        String[] alternativeNames = serialNameAnnotation.names();
                        if (alternativeNames != null) {
                            for (String alternativeName : alternativeNames) {
                                // The error text says "enum value" when classModel.getKind() equals
                                // SerialKind.ENUM and "property" otherwise.
                                String desc = Intrinsics.areEqual(classModel.getKind(), kotlinx.serialization.descriptors.SerialKind.ENUM.INSTANCE) ? "enum value" : "property";

                                // The check spans all elements: if element 0 lists id and element
                                // 2 also lists id, reaching element 2 throws and names both. A
                                // name repeated within one element's own list also throws, naming
                                // that element twice. Because any existing key throws first, put
                                // never overwrites an index.
                                if (nameToIndex.containsKey(alternativeName)) {
                                    StringBuilder m = new StringBuilder("The suggested name '").append(alternativeName).append("' for ").append(desc).append(' ');
                                    m.append(classModel.getElementName(i)).append(" is already one of the names for ").append(desc).append(' ');
                                    m.append(classModel.getElementName(((Number) kotlin.collections.MapsKt.getValue(nameToIndex, alternativeName)).intValue())).append(" in ").append(classModel);

                                    throw new kotlinx.serialization.SerializationException(m.toString());
                                }
                                nameToIndex.put(alternativeName, i);
                            }
                        }
                    }
                }
                // When no names were collected, kotlin.collections.MapsKt.emptyMap() is returned instead of the newly built
                // map.
                return nameToIndex.isEmpty() ? kotlin.collections.MapsKt.emptyMap() : nameToIndex;
            }

            case 2: {
                WalletConnectPayController payController = (WalletConnectPayController) first;
                ApiUpdate.ApiUpdateWalletConnectPayProcessing data = (ApiUpdate.ApiUpdateWalletConnectPayProcessing) second;
                // Only constructs the sheet from the controller's navigator, amount and token plus
                // the update's merchant; it does not present it.
                return new PaymentSheet(payController.navigator, data.merchant, true, payController.amount, payController.token);
            }

            // The flag is set before the dismissal starts, so any holder of the same BooleanRef
            // already sees true while the top navigation closes.
            case 3: {
                ((Ref.BooleanRef) first).element = true;
                ((WalletConnectPayController) second).navigator.dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, null);
                return Unit.INSTANCE;
            }

            case 4: {
                WalletConnectPayController walletConnectPayController = (WalletConnectPayController) first;
                ApiUpdate.ApiUpdateWalletConnectPaySignData data = (ApiUpdate.ApiUpdateWalletConnectPaySignData) second;
                // pendingControllerRef is the weak reference that case 5 stores for the sheet's
                // navigation controller. If it was never set or the controller has been collected,
                // the sign request is dropped without presenting anything.
                Reference reference = walletConnectPayController.pendingControllerRef;
                if (reference != null) {
                    NavigationController navigationController = (NavigationController) reference.get();
                    if (navigationController != null) {
                        NavigationActivity navigator = walletConnectPayController.navigator;
                        MSignDataPayload dappSession = data.payloadToSign;
                        navigationController.present(new DappScreen(navigator, dappSession), true, null);
                    }
                }
                return Unit.INSTANCE;
            }

            case 5: {
                Function0 sheetFactory = (Function0) first;
                WalletConnectPayController payController = (WalletConnectPayController) second;
                // Order matters: the sheet is created and weakly stored, then set as root of a new
                // bottom-sheet controller whose weak reference is stored before presenting, so
                // case 4 can find it. Weak references keep neither object alive once nothing else
                // holds them.
                PaymentSheet sheet = (PaymentSheet) sheetFactory.invoke();
                payController.previousControllerRef = new WeakReference<>(sheet);
                NavigationActivity navigator = payController.navigator;
                NavigationController navigationController = new NavigationController(navigator, new SheetConfig(SheetStyle.BottomSheet));
                navigationController.setRoot(sheet);
                payController.pendingControllerRef = new WeakReference<>(navigationController);
                navigator.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null); return Unit.INSTANCE;
            }

            // Same as case 3, but the dismissal is marked through a FlagSetter callback instead of
            // a BooleanRef.
            case 6: {
                ((FlagSetter) first).invoke();
                ((WalletConnectPayController) second).navigator.dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, null);
                return Unit.INSTANCE;
            }

            case 7: {
                Context currentActivity = (Context) first;
                TabletTabs tabletTabs = (TabletTabs) second;
                // Wires three tablet-tab handlers into a MultiRoleHolder and gives it to a new
                // SearchController; the integer arguments are passed through as they stand.
                ActionHandler actionHandler = new ActionHandler(13, tabletTabs);
                ControllerFactory controllerFactory = new ControllerFactory(tabletTabs, 2);
                PanelActionHandler panelActionHandler = new PanelActionHandler(tabletTabs, 1);
                MultiRoleHolder multiRoleHolder = new MultiRoleHolder(actionHandler, controllerFactory, panelActionHandler, null, 3);
                return new SearchController(currentActivity, multiRoleHolder);
            }

            case 8: {
                Context wvContext = (Context) first;
                HostActivity hostActivity = (HostActivity) second;

                WebView view2 = new WebView(wvContext);
                view2.setId(View.generateViewId());

                WebSettings settings = view2.getSettings();
                // Enables JavaScript and DOM storage for the loaded page, while the next settings
                // stop file URLs from reaching other origins and block HTTP content on HTTPS
                // pages.
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);

                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

                view2.setWebViewClient(new PayWebViewClient(view2, hostActivity, 0));
                // Exposes hostActivity.collectBridge to page scripts as the global WcPayCollect;
                // on Android 4.2 and later only its JavascriptInterface-annotated methods are
                // callable.
                view2.addJavascriptInterface(hostActivity.collectBridge, "WcPayCollect");

                return view2;
            }

            case 9: {
                String accountId = (String) first;
                String tokensJson = (String) second;
                MAccount activeAccount = AccountRegistry.activeAccount;
                // Runs only if accountId still matches the active account, so a result that
                // arrives after the account changed is dropped. If both are null the match
                // succeeds, and checkNotNull then throws.
                if (Intrinsics.areEqual(activeAccount != null ? activeAccount.accountId : null, accountId)) {
                    Intrinsics.checkNotNull(accountId);
                    Intrinsics.checkNotNull(tokensJson);
                    NftStore.executor.execute(new TaskRunnable(1, accountId, tokensJson));
                }
                return Unit.INSTANCE;
            }

            case 10: {
                String cacheAccountId = (String) first;
                JSONObject extraData = (JSONObject) second;
                // Stores extraData under byAccountId.<id>.config, so id abc gives
                // byAccountId.abc.config, and then posts a sync event. A null id throws before
                // storage is touched, and unset global storage throws
                // UninitializedPropertyAccessException.
                Intrinsics.checkNotNull(cacheAccountId);
                KeyValueStorage keyValueStorage = AccountIds.globalStorageProvider;
                if (keyValueStorage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                    throw null;
                }
                keyValueStorage.put(1, extraData, "byAccountId." + cacheAccountId + ".config");
                ApiBridge.post(WalletSyncEvent.INSTANCE);
                return Unit.INSTANCE;
            }

            case 11: {
                CollectWebView cwv = (CollectWebView) first;
                Function0 doneCallback = (Function0) second;
                // The previous collect web view is destroyed before the static slot is overwritten
                // with cwv.
                WebView prev = ApiBridge.collectWebView;
                if (prev != null) {
                    prev.destroy();
                }
                ApiBridge.collectWebView = cwv;
                ApiBridge.INSTANCE.getClass();
                // The flag makes the connectivity callback register only once while it stays true;
                // later runs only swap the web view.
                if (!ApiBridge.networkRegistered) {
                    ApiBridge.networkRegistered = true;
                    NetworkCallback cryptogramCallback = new NetworkCallback();
                    View collectWebView = ApiBridge.collectWebView;
                    // Takes the Context from the newly stored web view, falling back to the
                    // application context when it has none.
                    Context context = collectWebView != null ? collectWebView.getContext() : null;
                    if (context == null) {
                        context = DisplayConfig.getApplicationContext();
                    }
                    Object systemService = context.getSystemService("connectivity");
                    ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                    if (connectivityManager != null) {
                        connectivityManager.registerDefaultNetworkCallback(cryptogramCallback);
                        // With no pending events nothing is posted here. Otherwise capability 12
                        // on the active network decides between the online and offline event, and
                        // a missing active network counts as offline.
                        if (!ApiBridge.pendingEvents.isEmpty()) {
                            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                            if (capabilities != null && capabilities.hasCapability(12)) {
                                ApiBridge.post(NetworkOnlineEvent.INSTANCE);
                            } else {
                                ApiBridge.post(NetworkOfflineEvent.INSTANCE);
                            }
                        }
                    }
                }
                // doneCallback runs on every path, including when no ConnectivityManager is
                // available.
                doneCallback.invoke();
                return Unit.INSTANCE;
            }

            case 12: {
                AccountsListView instance = (AccountsListView) first;
                CutoutView contextMenuView = (CutoutView) second;
                AccountsListView.onContextMenuDismissed(instance, contextMenuView);
                return Unit.INSTANCE;
            }

            case 13: {
                AccountsListView accountsListView = (AccountsListView) first;
                AccountListItem item = (AccountListItem) second;
                // The menu is shown only when the header has a center account; otherwise the
                // request is ignored.
                MAccount centerAccount = accountsListView.headerView.getCenterAccount();
                if (centerAccount != null) {
                    AccountMenus.show(accountsListView.host, item, centerAccount, accountsListView.onCollapse);
                }
                return Unit.INSTANCE;
            }

            case 14: {
                Context rowCtx = (Context) first;
                HeaderViews headerViews = (HeaderViews) second;

                ThemedConstraintLayout root = new ThemedConstraintLayout(rowCtx);
                root.setLayoutDirection(0);

                int startPadding = DensityUtils.dpToPx(ActionConfig.spacing);
                ViewUtils.setPadding(root, headerViews.getTopPadding() + startPadding, 0, DensityUtils.dpToPx(ActionConfig.spacing), 0);

                // The icon gets a fixed 90 dp square, and child order sets drawing order before
                // setConstraints receives a ConstraintsApplier over the same header views.
                root.addView(headerViews.iconView, new ViewGroup.LayoutParams(DensityUtils.dpToPx(90), DensityUtils.dpToPx(90)));
                root.addView(headerViews.titleView, new ViewGroup.LayoutParams(0, -2));
                root.addView(headerViews.subtitleView, new ViewGroup.LayoutParams(-1, -2));
                root.addView(headerViews.actionView, new ViewGroup.LayoutParams(-1, -2));
                root.addView(headerViews.badgeView, new ViewGroup.LayoutParams(-1, -2));

                root.setConstraints(new ConstraintsApplier(headerViews, 3));
                return root;
            }

            case 15: {
                TabsController tabsController = (TabsController) first;
                BaseView baseView = (BaseView) second;

                // Only hides the view; if the banner was shown, visibility is left as it was and
                // is not forced visible.
                if (!tabsController.bannerShown) {
                    baseView.setVisibility(8);
                }
                return Unit.INSTANCE;
            }

            case 16: {
                Ref.ObjectRef popupRef = (Ref.ObjectRef) first;
                MAccount activeAccount = (MAccount) second;
                // Dismisses the popup first, throwing if the shared reference was never filled.
                // Only when the tapped account differs from the active one does it open that
                // account with a follow-up ActionDispatcher action, so tapping the active account
                // just closes the popup.
                Object dismissible = popupRef.element;
                if (dismissible == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("popup");
                    throw null;
                }
                ((Dismissible) dismissible).dismiss();
                String str = activeAccount.accountId;
                AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
                if (!Intrinsics.areEqual(str, AccountRegistry.getActiveAccountId())) {
                    FontLoader.openAccount(ActivityRef.current.get().getActivity(), activeAccount, false, (functions.Action) () -> new ActionDispatcher(3).invoke(activeAccount, null));
                }
                return Unit.INSTANCE;
            }

            case 17: {
                ActivityRef activityRef = (ActivityRef) first;
                String accountId = (String) second;
                // Clears the loading state and opens the account before pendingRequest is cleared.
                ApiBridge.post(new LoadingEvent(false));
                activityRef.openAccount(accountId);
                activityRef.pendingRequest = null;
                return Unit.INSTANCE;
            }

            case 18: {
                ActivityRef activityRef = (ActivityRef) first;
                MImportedViewWalletResponse importedViewWalletResponse = (MImportedViewWalletResponse) second;
                // Same sequence as case 17, but the account id comes from the imported view-wallet
                // response.
                ApiBridge.post(new LoadingEvent(false));
                activityRef.openAccount(importedViewWalletResponse.accountId);
                activityRef.pendingRequest = null;
                return Unit.INSTANCE;
            }

            case 19: {
                Context searchContext = (Context) first;
                SearchController searchController = (SearchController) second;

                // Attaches a text watcher, a focus listener and an editor-action listener, all
                // tied to the same controller, and returns the field without adding it to a
                // parent.
                SearchEditText searchEditText = new SearchEditText(searchContext, searchController);
                searchEditText.setHint(Strings.localized("Search app or enter address"));
                searchEditText.addTextChangedListener(new InputTextWatcher(searchController, searchEditText, 1));
                searchEditText.setOnFocusChangeListener(new SearchFocusListener(searchController, searchContext, searchEditText, 1));
                searchEditText.setOnEditorActionListener(new EditorActionListener(searchEditText, searchController));
                return searchEditText;
            }

            case 20:
                return SectionHeaderView.createContainer((Context) first, (SectionHeaderView) second);

            case 21: {
                ChipRowView chipRowView = (ChipRowView) first;
                MExploreHistory.VisitedSite visitedSite = (MExploreHistory.VisitedSite) second;

                // Forwards the chosen visited site to the row's listener.
                chipRowView.listener.invoke(visitedSite);
                return Unit.INSTANCE;
            }

            case 22:
                return TitledContainerView.createContainer((Context) first, (TitledContainerView) second);

            case 23:
                return WalletDisplayView.create((Context) first, (WalletDisplayView) second);

            case 24: {
                // Normalizes the mnemonic words and rejects invalid ones before asking the web view to validate them.
                String[] words = (String[]) first;
                MnemonicImporter importer = (MnemonicImporter) second;
                ApiBridge.INSTANCE.getClass();
                // onFailure is built first, so the local rejection and the web view's reply both
                // go through the same DispatchCallback.
                DispatchCallback onFailure = new DispatchCallback(11, importer, words);

                ArrayList normalizedWords = new ArrayList(words.length);
                for (String word : words) {
                    // Locale.ROOT keeps lower-casing free of locale rules such as Turkish dotted
                    // and dotless i; for example, the word Apple with surrounding spaces becomes
                    // apple.
                    String normalized = kotlin.text.StringsKt.trim((CharSequence) word).toString().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(normalized, "toLowerCase(...)");
                    // A word passes only if it has 1 to 20 ASCII letters, so abc1 fails the
                    // pattern. The first failure reports false with INVALID_MNEMONIC and stops, so
                    // the web view is never called. An empty words array passes the loop and is
                    // still sent.
                    if (normalized.length() != 0 && Pattern.compile("^[a-z]+$").matcher(normalized).matches() && normalized.length() <= 20) {
                        normalizedWords.add(normalized);
                    } else {
                        onFailure.invoke(Boolean.FALSE, ErrorCode.INVALID_MNEMONIC);
                        return Unit.INSTANCE;
                    }
                }

                String[] normalizedArray = (String[]) normalizedWords.toArray(new String[0]);
                CollectWebView webView = ApiBridge.collectWebView;
                // With no collect web view installed, valid words are dropped and neither callback
                // runs.
                if (webView != null) {
                    String jsonArrayString = TextFormatUtils.toJsonArrayString(normalizedArray);
                    // The string from toJsonArrayString is wrapped in one more pair of square
                    // brackets before it is passed to validateMnemonic.
                    StringBuilder sb = new StringBuilder("[");
                    sb.append(jsonArrayString).append(']');
                    webView.callMethod("validateMnemonic", sb.toString(), new ActionHandler(17, onFailure));
                }
                return Unit.INSTANCE;
            }

            case 25: {
                PopupHost popupHost = (PopupHost) first;
                IconMenuItem accountRowView = (IconMenuItem) second;
                // Clears the host's popup flag before any fade. Only when an anchor exists is it
                // faded, with a kind 26 instance handed to fadeOut that removes the anchor from
                // the overlay.
                popupHost.setShowingPopup(false);
                CutoutView anchorView = accountRowView.anchorView;
                if (anchorView != null) {
                    CollectionViewModel collectionViewModel = new CollectionViewModel(26, accountRowView, anchorView);
                    ViewExtensionsKt.fadeOut(anchorView, 300L, 0f, collectionViewModel);
                }
                return Unit.INSTANCE;
            }

            case 26: {
                BaseScreenController baseScreenController = (IconMenuItem) first;
                CutoutView contextMenuView2 = (CutoutView) second;
                // Without a navigation activity or overlay, the view is left in place.
                NavigationActivity navigationActivity = baseScreenController.getNavigationActivity();
                if (navigationActivity != null) {
                    ViewGroup contentFrameLayout = navigationActivity.overlayView();
                    if (contentFrameLayout != null) {
                        contentFrameLayout.removeView(contextMenuView2);
                    }
                }
                return Unit.INSTANCE;
            }

            case 27: {
                // Restores full opacity on every listed view, then runs the optional action;
                // returns Unit when an action ran and null when none was given.
                for (View view : (Iterable<View>) (List) first) {
                    view.setAlpha(1.0f);
                }
                Function0 action = (Function0) second;
                if (action != null) {
                    action.invoke();
                    return Unit.INSTANCE;
                }
                return null;
            }

            case 28: {
                Context inputContext = (Context) first;
                DomainInputView domainInputView = (DomainInputView) second;

                // Builds a single-line field with text size 17, passing IME options 5 and input
                // type 524432 as they stand; autofill is off and a watcher ties it back to
                // domainInputView.
                DismissAnimation textInput = new DismissAnimation(inputContext, domainInputView.delegate, true);
                DismissAnimation.applyTextSize(textInput, 17.0f);
                textInput.setSingleLine(true);
                textInput.setMaxLines(1);
                textInput.setImeOptions(5);
                textInput.setInputType(524432);
                textInput.setAutoFillSupported(false);
                textInput.addTextChangedListener(new InputTextWatcher(domainInputView, textInput, 2));
                return textInput;
            }

            default:
                return PopupPresenter.create((NavigationActivity) first, (PopupPresenter) second);
        }
    }
}
