package app.assets.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Set;

import app.nav.BaseScreenController;
import app.nav.ListAdapter;
import app.nav.SheetRecyclerCallbacks;
import app.text.span.IndexPath;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.ui.chat.Positioning;
import app.ui.chat.TransactionCell;
import app.ui3.CellHolder;
import app.ui3.CellView;
import app.ui3.IndexHolder;
import app.wallet.action.ActionItem;
import app.wallet.action.AssetsCell;
import app.wallet.action.MenuItem2;
import app.home.ui.HomeScreen;
import app.ui4.ActionBarView;
import app.core.DensityUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;
import localization.Strings;
import dapp.DappSession;
import dapp.DappSource;
import kotlin.Lazy;
import kotlin.LazyKt;
import widget.ActivityRecycler;

/**
 * The home's list: the actions row (actionItem, in actionsCell), the assets cell (MenuItem2: tokens,
 * collectibles and activity tabs), then, on the activity tab, the transactions of its
 * {@link #dappSource}, one cell each, newest first. A tap on a transaction goes to the delegate
 * (the home screen). While nothing is loaded it shows a skeleton; an empty activity shows the empty
 * view.
 */
public final class ActivityListView extends FrameLayout implements SheetRecyclerCallbacks, DappSession.Listener {
    public static final IndexHolder ACCOUNT_CHANGED = new IndexHolder(1);
    public static final IndexHolder ACTIVITY_UPDATED = new IndexHolder(2);
    public static final IndexHolder ASSETS_UPDATED = new IndexHolder(3);
    public static final IndexHolder BALANCES_UPDATED = new IndexHolder(4);
    public static final IndexHolder TOKENS_UPDATED = new IndexHolder(5);
    public static final IndexHolder NFTS_UPDATED = new IndexHolder(6);
    public static final IndexHolder HIDDEN_ASSETS_CHANGED = new IndexHolder(7);
    public static final IndexHolder PRICES_UPDATED = new IndexHolder(8);
    public static final IndexHolder CURRENCY_CHANGED = new IndexHolder(9);
    public static final IndexHolder SETTINGS_CHANGED = new IndexHolder(10);

    public final BaseScreenController dataSource;
    public final ListDelegate delegate;
    public final ListAdapter adapter;
    public final Lazy recyclerView;
    public final TextView emptyView;
    /** The cells of the actions row and of the assets cell. */
    public final CellView actionsHolder;
    public final CellView assetsHolder;
    /** Collects the assets cell's tab changes. */
    public CoroutineScope tabScope;
    public final View skeletonView;
    public String accountId;
    public String selectedTab = "app:coins";
    public DappSource dappSource;
    public List<MApiTransaction> items;
    public Set<String> transactionIds;
    public Date latestDate;
    public ActionItem actionItem;
    public AssetsCell assetsCell;
    public ViewGroup actionsCell;
    public Boolean sheetExpanded;
    public boolean contentReady;
    public boolean visibleToUser;
    public boolean updatePending;
    public boolean refreshing;
    public boolean bottomBarVisible;
    public boolean expandingProgrammatically;
    public boolean selecting;
    public int selectedCount;

    public ActivityListView(Context context, BaseScreenController dataSource, ListDelegate delegate) {
        super(context);
        this.dataSource = dataSource;
        this.delegate = delegate;
        this.adapter = (ListAdapter) new LazyProvider(this, 7).invoke();
        this.recyclerView = LazyKt.lazy(new LazyProvider(context, this));
        this.emptyView = new TextView(context);
        this.emptyView.setText(Strings.localize("No Activity"));
        this.emptyView.setGravity(Gravity.CENTER);
        this.emptyView.setPadding(0, DensityUtils.dp(40), 0, DensityUtils.dp(40));
        this.skeletonView = new View(context);
        addView(getRecyclerView(), new LayoutParams(-1, -1));
        // 8 is View.GONE: the empty view shows only once a loaded list comes back empty.
        this.emptyView.setVisibility(8);
        addView(this.skeletonView, new LayoutParams(-1, -1));
        ActionBarView bar = new ActionBarView(context);
        bar.onAction = new CallbackHandler(this, 0);
        this.actionItem = bar;
        this.actionsCell = new FrameLayout(context);
        this.actionsHolder = holder(context, this.actionsCell);
        this.assetsHolder = holder(context, null);
    }

    private static CellView holder(Context context, View content) {
        CellView cell = new CellView(context, new ViewGroup.LayoutParams(-1, -2));
        if (content != null) {
            cell.addView(content, new ViewGroup.LayoutParams(-1, -2));
        }
        return cell;
    }

    /** A list with the same screen and delegate as the given one. */
    public static ActivityListView create(Context context, ActivityListView like) {
        return new ActivityListView(context, like.dataSource, like.delegate);
    }

    public final ListDelegate getDelegate() {
        return this.delegate;
    }

    public final BaseScreenController getDataSource() {
        return this.dataSource;
    }

    public final ActivityRecycler getRecyclerView() {
        return (ActivityRecycler) this.recyclerView.getValue();
    }

    public final AssetsCell getAssetsCell() {
        return this.assetsCell;
    }

    public final ViewGroup getActionsCell() {
        return this.actionsCell;
    }

    public final boolean getSkeletonVisible() {
        return this.skeletonView.getVisibility() == 0;
    }

    /** The list fades in as the skeleton goes. */
    public final void hideSkeleton() {
        this.skeletonView.setVisibility(8);
        ActivityRecycler recycler = getRecyclerView();
        recycler.setVisibility(0);
        recycler.animate().alpha(1.0f).setDuration(200L).start();
    }

    public final void setExpandingProgrammatically(boolean expanding) {
        this.expandingProgrammatically = expanding;
    }

    public final void resetScroll() {
        post(new StepRunnable(this, 5));
    }

    /** The list takes a fling only while it is scrolled away from its top. */
    public final boolean consumeFling() {
        return getRecyclerView().computeVerticalScrollOffset() > 0;
    }

    /** Shows the activities of the account: a new session loads them, the old one is closed. */
    public final void setAccount(String id) {
        if (id == null || id.equals(this.accountId)) {
            return;
        }
        if (this.dappSource instanceof DappSession) {
            ((DappSession) this.dappSource).isClosed = true;
        }
        this.accountId = id;
        if (this.delegate instanceof HomeScreen) {
            HomeScreen home = (HomeScreen) this.delegate;
            MenuItem2 cell = new MenuItem2(getContext(), home.getContainer(), home, home, id, home.getWindow());
            this.assetsCell = cell;
            // A grid's selection: the home enters SELECT mode (ListDelegate.applyMode), then shows or clears the
            // selection's actions (SelectionHandler kind 1).
            SelectionHandler onSelection = new SelectionHandler(this, 1);
            cell.onSelectionChanged = (count, transition, selecting, animated) -> {
                if (Boolean.TRUE.equals(selecting)) {
                    ListDelegate.applyMode(home, 1);
                }
                return onSelection.invoke(count, transition, selecting, animated);
            };
            this.selectedTab = cell.selectedTabId;
            this.assetsHolder.removeAllViews();
            this.assetsHolder.addView(cell, new ViewGroup.LayoutParams(-1, -2));
            if (this.tabScope != null) {
                CoroutineScopeKt.cancel(this.tabScope, null);
            }
            this.tabScope = CoroutineScopeKt.MainScope();
            CallbackHandler onTab = new CallbackHandler(this, 4);
            FlowKt.launchIn(FlowKt.onEach(cell.selectedTabChanges.events, (tab, continuation) -> {
                onTab.invoke(tab);
                return Unit.INSTANCE;
            }), this.tabScope);
        }
        DappSession session = new DappSession(getContext(), id, null, new WeakReference<>(this));
        setDappSource(session);
        session.start();
    }

    /** New activities of the account are in the store: the list loads its first page again. */
    public final void onNewActivities(String id) {
        if (id.equals(this.accountId) && this.dappSource instanceof DappSession) {
            ((DappSession) this.dappSource).reload();
        }
    }

    @Override
    public void onActivitiesChanged(DappSession session) {
        if (session == this.dappSource) {
            reloadItems();
            refresh(false);
        }
    }

    public final void setDappSource(DappSource source) {
        this.dappSource = source;
        reloadItems();
    }

    /** Takes the source's current transactions; on the activity tab only. */
    public final void reloadItems() {
        DappSource source = this.dappSource;
        this.items = (source == null || !"app:activity".equals(this.selectedTab)) ? null : source.getTransactions();
        this.updatePending = true;
        post(new StepRunnable(this, 7));
    }

    public final void refresh() {
        refresh(false);
    }

    public final void refresh(boolean reload) {
        if (reload) {
            reloadItems();
        }
        this.refreshing = false;
        List<MApiTransaction> list = this.items;
        // 0 is View.VISIBLE: a loaded, empty list shows the empty view.
        this.emptyView.setVisibility(list != null && list.isEmpty() ? 0 : 8);
        // Kind 1 refreshes the adapter, then hides the skeleton.
        new StepRunnable(this, 1).run();
    }

    /** The selection bar's changes: the list keeps the selection state and redraws its rows. */
    public static void onSelectionChanged(ActivityListView view, boolean selecting, int count, float offset, float progress) {
        view.selecting = selecting;
        view.selectedCount = count;
        view.adapter.refresh();
    }

    @Override
    public int getItemCount(RecyclerView rv) {
        // The actions row, the assets cell, then the transactions.
        return 3;
    }

    /** Each row's cell type: the actions row, the assets cell, a transaction, or the empty view. */
    @Override
    public CellView createViewHolder(RecyclerView rv, IndexHolder iptr) {
        switch (iptr.value) {
            case 1:
                return detached(this.actionsHolder);
            case 3:
                return detached(this.assetsHolder);
            case 10:
                CellView empty = holder(getContext(), null);
                if (this.emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) this.emptyView.getParent()).removeView(this.emptyView);
                }
                empty.addView(this.emptyView, new ViewGroup.LayoutParams(-1, -2));
                return empty;
            default:
                return new TransactionCell(rv, false, null);
        }
    }

    private static CellView detached(CellView cell) {
        if (cell.getParent() instanceof ViewGroup) {
            ((ViewGroup) cell.getParent()).removeView(cell);
        }
        return cell;
    }

    @Override
    public IndexHolder createItemHolder(RecyclerView rv, IndexPath ip) {
        if (ip.section == 0) {
            return ACCOUNT_CHANGED;
        }
        if (ip.section == 1) {
            return ASSETS_UPDATED;
        }
        return this.items == null || this.items.isEmpty() ? SETTINGS_CHANGED : ACTIVITY_UPDATED;
    }

    @Override
    public void bindViewHolder(RecyclerView rv, CellHolder holder, IndexPath ip) {
        List<MApiTransaction> list = this.items;
        if (ip.section < 2 || list == null || ip.row >= list.size() || this.accountId == null) {
            return;
        }
        // Near the end of the loaded ones, the next older page loads, as on the token screen.
        if (ip.row >= list.size() - 20 && this.dappSource instanceof DappSession) {
            DappSession session = (DappSession) this.dappSource;
            session.executor.execute(new dapp.SessionRunnable(session, 0));
        }
        MApiTransaction transaction = list.get(ip.row);
        TransactionCell cell = (TransactionCell) holder.cell;
        cell.bind(transaction, this.accountId, false, new Positioning(ip.row == 0, false, ip.row == list.size() - 1));
        cell.setOnTap(new CallbackHandler(this, 1));
    }

    @Override
    public int getItemSpacing(RecyclerView rv, int section) {
        if (section == 0) {
            return 1;
        }
        if (section == 1) {
            return this.assetsCell != null ? 1 : 0;
        }
        List<MApiTransaction> list = this.items;
        // An empty, loaded activity has one row: the empty view.
        return list == null ? 0 : Math.max(1, list.size());
    }
}
