/*
 * Abstract base for a screen that hosts tab stacks: one NavigationController per integer tab id,
 * built on first use and kept in a map. saveState detaches these stacks and hands them out in a
 * SavedTabsState, and restoreState adopts such a state in another instance. Subclasses supply the
 * selected index, items and title through the abstract hooks. The attached flag records whether
 * this instance still owns the stacks, so only the owner destroys them in onDestroy.
 * handleWalletEvent turns wallet events into navigation: intents, browser pages, sheets or pushes
 * onto a tab.
 */
package app.tabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.torrerel.air.walletcore.models.MAccount;

import account.AccountIds;
import app.browser.download.BrowserFragment;
import app.collectibles.ui.CollectionFragment;
import app.collectibles.ui.ThumbMode;
import app.collectibles.ui.ReadOnlyTab;
import app.core.ActivityUtils;
import app.core.WalletEvent;
import app.display.TextFormatUtils;
import app.enummap.ActivityRef;
import app.explore.ExploreFragment;
import app.home.ui.HomeScreen;
import app.links.UrlSource;
import logging.LogCategory;
import logging.Logger2;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.nav.SheetStyle;
import app.nav.TabBarController;
import app.nav.PresentAnimation;
import app.refs.WeakActivityHolder;
import app.state.SavedTabsState;
import e5.TokenListView;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.ui.actions.TransactionDetailsScreen;
import app.ui.settings.SettingsController;
import app.wallet.OpenBrowserEvent;
import app.wallet.OpenCollectionEvent;
import app.wallet.OpenTokenEvent;
import app.wallet.OpenUrlEvent;
import app.wallet.TransactionDetailsEvent;

import activity.AccountRegistry;
import activity.AssetLookup;

import dapp.DAppUrlBuilder;

import wallet.PayConfig;
import wallet.TokenInfo;
import wallet.WalletType;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class TabHostController extends BaseScreenController implements TabBarController {

    /**
     * Tab stacks keyed by id, where getOrCreateTab maps 1 to Home, 3 to Explore and 4 to Settings;
     * restoreState also fills this map from a saved state.
     */
    public final HashMap<Integer, NavigationController> tabs = new HashMap<>();
    /**
     * The ExploreFragment built for tab 3 or taken from a restored state; null after onDestroy.
     */
    public ExploreFragment tabBar;
    /**
     * False after saveState hands the stacks to a SavedTabsState and true again after
     * restoreState; onDestroy destroys the stacks only while it is true.
     */
    public boolean attached = true;
    /**
     * Items and title from the last restored state; empty until restoreState runs.
     */
    public List savedItems = kotlin.collections.CollectionsKt.emptyList();
    public String savedTitle = "";
    /**
     * Set once restoreState has adopted saved tabs; refreshState then flags their top screens.
     */
    public boolean restored;

    @Override
    public final boolean isNavBarVisible() {
        return !AccountIds.isEmpty();
    }

    /**
     * saveState reads getSavedIndex and getSavedItems before onBeforeSave runs, and getSavedTitle
     * after it.
     */
    public abstract int getSavedIndex();

    public abstract List getSavedItems();

    public abstract String getSavedTitle();

    /**
     * Called whenever an ExploreFragment becomes the tab bar, both when getOrCreateTab creates one
     * and when restoreState adopts one.
     */
    public abstract void onBarAttached(ExploreFragment bar);

    public abstract void onBeforeSave();

    /**
     * restoreState calls this after the restored stacks are in the map and linked to this
     * controller.
     */
    public abstract void restoreSelectedTab(int selectedIndex);

    public TabHostController(Context context) {
        super(context);
    }

    /**
     * Returns the cached stack for the id or builds a new one: id 1 gets a HomeScreen root, 3 an
     * ExploreFragment and 4 a SettingsController. Any other id, such as 2, throws Error before
     * anything is cached. Building a stack needs a non-null navigation activity.
     */
    public final NavigationController getOrCreateTab(int id) {
        Integer tabId = Integer.valueOf(id);
        NavigationController tab = (NavigationController) this.tabs.get(tabId);
        if (tab != null) {
            return tab;
        }
        Context context = this.context;
        NavigationActivity nav = getNavigationActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNull(nav);
        NavigationController tabNav = new NavigationController(nav);
        tabNav.setTabBarController(this);
        BaseScreenController root;
        if (id != 1) {
            if (id != 3) {
                if (id != 4) {
                    throw new Error();
                }
                root = new SettingsController(context);
            } else {
                ExploreFragment explore = new ExploreFragment(context);
                this.tabBar = explore;
                onBarAttached(explore);
                root = explore;
            }
        } else {
            root = new HomeScreen(context, WalletType.DEFAULT);
        }
        tabNav.setRoot(root);
        this.tabs.put(tabId, tabNav);
        return tabNav;
    }

    /**
     * Lookup only, unlike getOrCreateTab: returns null for a tab that was never created.
     */
    public final NavigationController getTab(int id) {
        return this.tabs.get(id);
    }

    /**
     * Opens the config in a BrowserFragment on a newly presented stack; does nothing when there is
     * no navigation activity.
     */
    public final void pushPage(PayConfig config) {
        NavigationActivity nav = getNavigationActivity();
        if (nav == null) {
            return;
        }
        Context context = this.context;
        BrowserFragment browser = new BrowserFragment(context, this, config);
        NavigationController dest = new NavigationController(nav);
        dest.setRoot(browser);
        nav.presentNavigation(dest, PresentAnimation.DEFAULT, true, null);
    }

    public final SavedTabsState saveState() {
        int index = getSavedIndex();
        List items = getSavedItems();
        // onBeforeSave runs after the index and items are read, but before the stacks are detached
        // and the title is read.
        onBeforeSave();
        HashMap<Integer, NavigationController> snapshot = this.tabs;
        Collection<NavigationController> pageControllers = snapshot.values();
        for (NavigationController pvc : pageControllers) {
            // An Android view can have only one parent, so each stack view is removed from its
            // container before another controller adds it.
            if (pvc.getParent() instanceof ViewGroup) {
                ViewParent parent = pvc.getParent();
                ((ViewGroup) parent).removeView(pvc);
            }
            pvc.setTabBarController(null);
        }
        String title = getSavedTitle();
        // Marks the stacks as handed off so that this instance's onDestroy leaves them alone. The
        // saved state gets its own copy of the map, holding the same stacks.
        this.attached = false;
        return new SavedTabsState(new HashMap(snapshot), this.tabBar, Integer.valueOf(index), items, title);
    }

    public final void restoreState(SavedTabsState state) {
        // The stacks this instance already holds are unlinked and destroyed before the saved ones
        // replace them.
        clearTabs();
        this.tabs.putAll((HashMap) state.tabs);
        ExploreFragment tabBar = (ExploreFragment) state.tabBar;
        this.tabBar = tabBar;
        if (tabBar != null) {
            onBarAttached(tabBar);
        }
        for (NavigationController tab : this.tabs.values()) {
            tab.setTabBarController(this);
        }
        this.attached = true;
        restoreSelectedTab(state.selectedIndex);
        this.savedItems = (List) state.items;
        this.savedTitle = (String) state.title;
        this.restored = true;
    }

    public final void handleWalletEvent(WalletEvent walletEvent) {
        Context context = this.context;
        // Every event needs the navigation activity; without one the event is dropped.
        NavigationActivity nav = getNavigationActivity();
        if (nav == null) {
            return;
        }
        if (walletEvent instanceof OpenUrlEvent) {
            String url = ((OpenUrlEvent) walletEvent).url;
            // With openExternally set, the URL goes straight to a VIEW intent, and the activity
            // never gets to handle it.
            if (((OpenUrlEvent) walletEvent).openExternally) {
                Uri uri = Uri.parse(url);
                ActivityUtils.openIntent(context, new Intent("android.intent.action.VIEW", uri));
                return;
            }
            Reference reference = WeakActivityHolder.reference;
            if (reference != null) {
                ActivityRef activityRef = (ActivityRef) reference.get();
                // Otherwise the activity may claim the URL as an internal UI link, and if it does
                // nothing else happens.
                if (activityRef != null && activityRef.handleUrl(url, UrlSource.INTERNAL_UI)) {
                    return;
                }
            }
            Uri uriParseUriOrNull = TextFormatUtils.parseUriOrNull(url);
            String str;
            boolean isSystemScheme;
            // geo, mailto, market and tg links, with the scheme matched case-insensitively, go to
            // a VIEW intent; a URL that does not parse or has no scheme skips this step.
            if (uriParseUriOrNull != null && (str = uriParseUriOrNull.getScheme()) != null) {
                String schemeNorm = str.toLowerCase(Locale.ROOT);
                isSystemScheme = kotlin.collections.ArraysKt.toSet(new String[]{"geo", "mailto", "market", "tg"}).contains(schemeNorm);
            } else {
                isSystemScheme = false;
            }
            if (isSystemScheme) {
                Uri uri = Uri.parse(url);
                ActivityUtils.openIntent(context, new Intent("android.intent.action.VIEW", uri));
                return;
            }
            String str2 = url.toLowerCase(Locale.ROOT);
            // Only https URLs open in the in-app browser, in any letter case because the text is
            // lowercased; anything else, such as an http link, is logged and dropped.
            if (kotlin.text.StringsKt.startsWith(str2, "https://", false)) {
                boolean trusted = false;
                String hostL = Uri.parse(url).getHost();
                if (hostL != null) {
                    String str3 = hostL.toLowerCase(Locale.ROOT);
                    if (kotlin.text.StringsKt.endsWith(str3, ".dapp.example", false)) {
                        trusted = true;
                    } else if (str3.equals("localhost")) {
                        String strValueOf = String.valueOf(Uri.parse(url).getPort());
                        if (strValueOf != null && kotlin.text.StringsKt.startsWith(strValueOf, "432", false)) {
                            trusted = true;
                        }
                    }
                }
                if (trusted) {
                    url = DAppUrlBuilder.buildUrl(url);
                }
                pushPage(new PayConfig(url, null, null, true, false));
                return;
            }
            Logger2.log(LogCategory.AIR_APPLICATION, "OpenUrl: unsupported link = ".concat(url));
            return;
        }
        if (walletEvent instanceof OpenBrowserEvent) {
            OpenBrowserEvent openBrowserEvent = (OpenBrowserEvent) walletEvent;
            pushPage(openBrowserEvent.config);
            return;
        }
        if (walletEvent instanceof TransactionDetailsEvent) {
            TransactionDetailsEvent detailsEvent = (TransactionDetailsEvent) walletEvent;
            MApiTransaction transaction = detailsEvent.transaction;
            // Transaction details open as a bottom sheet on a stack of their own.
            SheetConfig sheetConfig = new SheetConfig(SheetStyle.BottomSheet);
            NavigationController dest = new NavigationController(nav, sheetConfig);
            dest.setRoot(new TransactionDetailsScreen(context, detailsEvent.source, transaction, true));
            nav.presentNavigation(dest, PresentAnimation.DEFAULT, true, null);
            return;
        }
        if (walletEvent instanceof OpenTokenEvent) {
            // A token event needs an active account and a token found for its slug, or it is
            // ignored. The token list is then pushed onto the Home tab, and that stack is created
            // if needed.
            MAccount account = AccountRegistry.activeAccount;
            if (account == null) {
                return;
            }
            TokenInfo token = AssetLookup.findToken(((OpenTokenEvent) walletEvent).tokenSlug, false);
            if (token == null) {
                return;
            }
            NavigationController tab = getOrCreateTab(1);
            TokenListView view = new TokenListView(context, account, token);
            tab.push(view, true, null);
            return;
        }
        if (walletEvent instanceof OpenCollectionEvent) {
            OpenCollectionEvent collectionEvent = (OpenCollectionEvent) walletEvent;
            List items = collectionEvent.items;
            if (!items.isEmpty()) {
                String walletAddress = collectionEvent.walletAddress;
                String walletName = collectionEvent.walletName;
                ReadOnlyTab nfts = new ReadOnlyTab(walletName, items);
                CollectionFragment screen = new CollectionFragment(context, walletAddress, ThumbMode.COMPLETE, null, nfts, true);
                NavigationController top = (NavigationController) kotlin.collections.CollectionsKt.lastOrNull(nav.navStack);
                // Pushes onto the controller that CollectionsKt.lastOrNull returns for the nav stack. Falls back
                // to the Home tab when that is null.
                (top == null ? getOrCreateTab(1) : top).push(screen, true, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.attached) {
            clearTabs();
        }
        this.tabBar = null;
    }

    public final void clearTabs() {
        Collection<NavigationController> pageControllers = this.tabs.values();
        for (NavigationController pvc : pageControllers) {
            // Each stack is unlinked before it is destroyed, and the map is emptied afterwards so
            // that getOrCreateTab builds fresh stacks.
            pvc.setTabBarController(null);
            pvc.destroy();
        }
        this.tabs.clear();
    }
}
