package app.explore;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import activity.VisitedSiteHistory;

import app.browser.download.BrowserFragment;
import app.core.DensityUtils;
import app.enummap.ActivityRef;
import app.explore.rows.AccountRow;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;
import app.torrerel.air.walletcore.models.MExploreHistory;
import app.torrerel.air.walletcore.moshi.ApiDapp;
import app.ui.item.CategorySitesCell;
import app.ui.item.ChipRowView;
import app.ui3.BaseView;
import app.ui3.ContainerView;
import app.wallet.ApiBridge;
import app.wallet.ui2.FontWeight;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import localization.Strings;

import theme.ColorRole;
import theme.ThemeColors;

import wallet.ActionMenuItem;
import wallet.PayConfig;
import wallet.WalletRequest;
import wallet.WalletSelection;

import widgets.PageHeader;

/**
 * The Explore tab: under its header, the sites visited last (a row of chips), the user's connected
 * dapps, then the catalogue of the wallet's server: its featured sites and each category with its
 * sites (a tap on a category's title opens all its sites). A dapp opens in the in-app browser (or
 * its app, for a deep link), a visited site or a catalogue site in the browser. Its presenter loads
 * the catalogue and tells it when the dapps or the wallet change.
 */
public final class ExploreFragment extends BaseScreenController {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DAPP = 1;
    private static final int TYPE_SITE = 2;
    private static final int TYPE_CATEGORY = 3;
    private static final int TYPE_WALLET = 4;

    public final Lazy containerView;
    public final Lazy presenterLazy;
    public PageHeader headerView;
    public final Adapter adapter = new Adapter();
    /** A link to open once the tab is ready; cleared when it is handled. */
    public WalletRequest pendingRequest;

    public ExploreFragment(Context context) {
        super(context);
        this.containerView = LazyKt.lazy(new ExploreViewFactory(context, this));
        this.presenterLazy = LazyKt.lazy(new ExploreViewFactory(this, 0));
    }

    @Override
    public String getScreenName() {
        return "Explore";
    }

    public final ExplorePresenter getExplorePresenter() {
        return (ExplorePresenter) presenterLazy.getValue();
    }

    public final NavigationActivity getNavigationActivity() {
        NavigationController window = getWindow();
        return window != null ? window.getActivity() : null;
    }

    public final View getRootView() {
        return getContainer();
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        if (headerView != null) {
            return; // built at the first appearance: the tab shown again keeps its views
        }
        headerView = new PageHeader(getContext(), Strings.get("Explore"));
        getContainer().addView((ContainerView) containerView.getValue(), new ConstraintLayout.LayoutParams(0, 0));
        getContainer().setConstraints(new ExploreCallback(this, 0));
        onUpdate();
        refreshContent();
        new ExploreViewFactory(this, 2).invoke();
        if (pendingRequest != null) {
            new ExploreCallback(this, 4).invoke(pendingRequest);
        }
    }

    /** The page's background, and its rows' colours: the theme walk reaches a list's rows only through its adapter, whose rebind sets their texts alone. */
    @Override
    public void onUpdate() {
        ContainerView list = (ContainerView) containerView.getValue();
        list.setBackgroundColor(ThemeColors.color(ColorRole.Background));
        app.core.ViewExtensionsKt.refreshTree(list, false);
    }

    /** The list's end stays above the tab bar and the search field over it (the bar's height on this tab), as Settings' list keeps its footer above the bar. */
    @Override
    public void updateLayout() {
        super.updateLayout();
        NavigationController window = getWindow();
        ((ContainerView) containerView.getValue()).setPadding(0, 0, 0, window != null ? window.getBottomInset() : 0);
    }

    /** A load that failed (offline) or that the lock interrupted is tried again when the tab shows. */
    @Override
    public void onWillAppear() {
        super.onWillAppear();
        if (getExplorePresenter().needsReload) {
            new ExploreRefresher(getExplorePresenter(), 0).run();
        }
    }

    /** Back from the browser: the visit it recorded is among the visited sites' chips. */
    @Override
    public void onBecameTop() {
        super.onBecameTop();
        refreshContent();
    }

    @Override
    public void onDestroy() {
        ApiBridge.removeListener(getExplorePresenter());
        super.onDestroy();
    }

    /** Rebuilds the list from the presenter's dapps and the visited sites. */
    public final void refreshContent() {
        reloadDapps();
        refreshView();
    }

    public final void reloadDapps() {
        String query = getExplorePresenter().searchQuery != null ? getExplorePresenter().searchQuery.toLowerCase(java.util.Locale.ROOT) : null;
        List<Object> items = new ArrayList<>();
        items.add(headerView);
        // While searching: the user's wallets that match, then the wallet found by the address or domain.
        SearchResult found = getExplorePresenter().searchResult;
        if (found != null) {
            items.addAll(found.myWallets);
            if (found.walletInfo != null) {
                items.add(found.walletInfo);
            }
        }
        MExploreHistory history = VisitedSiteHistory.history;
        List<Object> visited = new ArrayList<>();
        if (history != null && history.getVisitedSites() != null) {
            for (Object site : history.getVisitedSites()) {
                MExploreHistory.VisitedSite it = (MExploreHistory.VisitedSite) site;
                if (matches(query, it.getTitle(), it.getUrl())) {
                    visited.add(it);
                }
            }
        }
        if (!visited.isEmpty()) {
            items.add(visited);
        }
        ApiDapp[] dapps = getExplorePresenter().dapps;
        if (dapps != null) {
            for (ApiDapp dapp : dapps) {
                if (matches(query, dapp.name, dapp.url)) {
                    items.add(dapp);
                }
            }
        }
        // The featured sites first, then the categories, each with the sites that match the search.
        List<WalletSelection> groups = new ArrayList<>();
        groups.add(new WalletSelection(Strings.get("Featured"), getExplorePresenter().featuredSites));
        groups.addAll(getExplorePresenter().categories);
        for (WalletSelection group : groups) {
            List<ActionMenuItem> sites = new ArrayList<>();
            for (ActionMenuItem site : group.sites) {
                if (matches(query, site.title, site.url)) {
                    sites.add(site);
                }
            }
            if (!sites.isEmpty()) {
                items.add(sites.size() == group.sites.size() ? group : new WalletSelection(group.title, sites));
            }
        }
        adapter.items = items;
    }

    /** Whether a title or address contains the search text (ignoring case); everything does with none. */
    private static boolean matches(String query, String title, String url) {
        return query == null || (title != null && title.toLowerCase(java.util.Locale.ROOT).contains(query))
                || (url != null && url.toLowerCase(java.util.Locale.ROOT).contains(query));
    }

    public final void refreshView() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The tab bar's search field changed: while it has focus and text, the list keeps only the
     * visited sites, dapps and catalogue sites whose title or address contains the text (ignoring
     * case).
     */
    public final void onSearchChanged(String text, boolean hasFocus) {
        String query = hasFocus && text != null ? text.trim() : "";
        getExplorePresenter().search(query.isEmpty() ? null : query);
        refreshContent();
    }

    /** A wallet of the search: one of the user's own opens as the active wallet, another shows its address. */
    private Unit openWallet(String address) {
        ActivityRef root = ActivityRef.current != null ? ActivityRef.current.get() : null;
        if (root != null) {
            root.showAddress(address);
        }
        return Unit.INSTANCE;
    }

    /** Opens a link the app was asked to show in the browser. */
    public final void openPendingRequest(WalletRequest request, Uri uri) {
        loadUrl(uri);
    }

    /** Opens the address in the in-app browser, presented over the tabs. */
    public final void loadUrl(Uri uri) {
        show(new PayConfig(uri.toString(), null, null, true, true, false, null, false, null));
    }

    /** Opens the in-app browser with the given page, presented over the tabs. */
    public final void show(PayConfig config) {
        NavigationActivity activity = getNavigationActivity();
        if (activity == null) {
            return;
        }
        NavigationController window = getWindow();
        BrowserFragment browser = new BrowserFragment(getContext(), window != null ? window.getTabBarController() : null, config);
        NavigationController navigation = new NavigationController(activity);
        navigation.setRoot(browser);
        activity.presentNavigation(navigation, PresentAnimation.DEFAULT, true, null);
    }

    /** Rows of the explore list: the header, the visited sites' chips, one row per dapp, one per category. */
    public final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Object> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item instanceof MyWalletMatch || item instanceof WalletInfoMatch) {
                return TYPE_WALLET;
            }
            return item instanceof ApiDapp ? TYPE_DAPP : item instanceof List ? TYPE_SITE : item instanceof WalletSelection ? TYPE_CATEGORY : TYPE_HEADER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_SITE) {
                view = new ChipRowView(getContext(), new ExploreCallback(ExploreFragment.this, 3));
            } else if (viewType == TYPE_CATEGORY) {
                view = new CategorySitesCell(getContext(), new ExploreCallback(ExploreFragment.this, 6), new ExploreCallback(ExploreFragment.this, 5));
            } else if (viewType == TYPE_WALLET) {
                ItemListener open = match -> openWallet(match instanceof MyWalletMatch ? ((MyWalletMatch) match).address : ((WalletInfoMatch) match).address);
                view = new AccountRow(getContext(), open, open);
            } else if (viewType == TYPE_DAPP) {
                BaseView row = new BaseView(getContext());
                row.setFont(16.0f, FontWeight.Medium);
                row.setTextColor(ColorRole.PrimaryText);
                int padding = DensityUtils.dp(16);
                row.setPadding(padding, padding, padding, padding);
                view = row;
            } else {
                view = headerView != null ? headerView : new PageHeader(getContext(), Strings.get("Explore"));
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            if (item instanceof ApiDapp) {
                ApiDapp dapp = (ApiDapp) item;
                ((BaseView) holder.itemView).setText(dapp.name != null ? dapp.name : dapp.url);
                holder.itemView.setOnClickListener(v -> new ExploreCallback(ExploreFragment.this, 2).invoke(dapp));
            } else if (item instanceof MyWalletMatch) {
                ((AccountRow) holder.itemView).bindAddress((MyWalletMatch) item, false);
            } else if (item instanceof WalletInfoMatch) {
                ((AccountRow) holder.itemView).bindWalletInfo((WalletInfoMatch) item);
            } else if (item instanceof List) {
                ChipRowView row = (ChipRowView) holder.itemView;
                row.items = (List) item;
                row.adapter.notifyDataSetChanged();
            } else if (item instanceof WalletSelection) {
                CategorySitesCell cell = (CategorySitesCell) holder.itemView;
                cell.setGroup((WalletSelection) item);
                cell.getTitleView().setText(((WalletSelection) item).title);
                cell.setSitesList(((WalletSelection) item).sites);
                cell.getSitesAdapter().reloadData();
            }
        }
    }
}
