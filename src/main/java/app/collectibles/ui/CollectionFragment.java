package app.collectibles.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityUtils;

import app.chain.view.AvatarView;

import app.nav.BaseScreenController;
import app.nav.ListAdapter;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetRecyclerCallbacks;
import app.nav.TransitionType;

import app.popup.menu.IconConfig;
import app.popup.menu.PopupHost;
import app.popup.menu.TitleItem;

import app.torrerel.air.walletcore.models.MAccount;

import app.torrerel.air.walletcore.moshi.ApiNft;

import app.text.span.IndexPath;

import app.ui3.CellHolder;
import app.ui3.CellView;
import app.ui3.ContainerView;
import app.ui3.IndexHolder;

import app.ui4.BlurConfig;
import app.ui4.BlurOverlayView;

import activity.AccountRegistry;
import activity.NftStore;

import chain.ChainAddress;

import java.lang.ref.WeakReference;
import java.util.List;

import localization.Strings;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * The grid of one collectibles tab (a collection, the Telegram gifts, or a read-only list of
 * someone else's NFTs). In THUMB mode it is the short preview embedded in the home screen: at most
 * six items, no vertical scrolling; in COMPLETE mode it is the full screen. The grid's NFTs and the
 * user's selection and drag state live in the {@link CollectionViewModel}.
 */
public class CollectionFragment extends BaseScreenController implements SheetRecyclerCallbacks, TaggedScreenController {
    /** Items a THUMB grid shows at most. */
    public static final int THUMB_ITEMS = 6;

    public ThumbMode thumbMode;
    public final CollectionTab collection;
    /** The navigation controller of the screen hosting an embedded grid; null for a pushed screen. */
    public NavigationController navController;
    /** The activity cached for presenting pages; requireNavActivity looks it up when null. */
    public NavigationActivity navActivity;
    /** True when this screen places its list below its own top inset. */
    public boolean hasOwnInsets;
    /** True when the grid is a page inside another screen (which then draws the blur and tracks scrolling). */
    public boolean isEmbedded;
    public boolean dragEnabled;
    public boolean dragActive;
    public boolean dragStarted;
    public boolean interactive = true;
    /** Replaces reordering in place when set (a host opens its own reordering screen). */
    public kotlin.jvm.functions.Function0 reorderAction;
    /** Called when contentHeight changed. */
    public kotlin.jvm.functions.Function0 onContentHeightChanged;
    /** Run once, when the view model first reports its result. */
    public kotlin.jvm.functions.Function0 dismissAction;
    /** Run when a drag starts from an open popup; resetDrag runs instead when null. */
    public kotlin.jvm.functions.Function0 dragStartAction;
    /** Told of the selection: (count, transition, selecting, animated); set by the home's assets cell. */
    public kotlin.jvm.functions.Function4 onSelectionChanged;
    /** The popup opened by a long press, until the finger moves or lifts. */
    public PopupHost popupHost;

    public final CollectionViewModel viewModel;
    public final ContainerView recyclerView;
    public final ListAdapter adapter;
    public final GridLayoutManager layoutManager;
    public final ItemTouchHelper dragHelper;
    public final RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
    public final DragTouchListener itemTouchListener;
    /** The header's pin button (ViewFactory kind 5) and its menu button (ViewFactory's last kind), made on first use. */
    public final kotlin.Lazy headerButton = kotlin.LazyKt.lazy(new ViewFactory(this, this.context, 5));
    public final kotlin.Lazy secondHeaderButton = kotlin.LazyKt.lazy(new ViewFactory(this, this.context, 6));
    /** The "Show All" row under a THUMB grid (ViewFactory kind 2), shown while the grid leaves NFTs out; its host places it. */
    public final kotlin.Lazy showAllRow = kotlin.LazyKt.lazy(new ViewFactory(this, this.context, 2));
    /** Closes the long-press popup once the grid scrolls. */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            PopupHost popup = CollectionFragment.this.popupHost;
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && popup != null) {
                CollectionFragment.this.popupHost = null;
                popup.dismiss();
            }
        }
    };
    public final TouchDispatcher touchDispatcher;
    public int itemLimit;
    public List visibleItems;
    /** The first NFTs of the account as last shown, see getSnapshotKey. */
    public List snapshotNfts;
    public int contentHeight;
    public int thumbnailSize;
    private TextView titleView;
    private View emptyView;
    private BlurOverlayView blurOverlay;
    /** The bar of the selection's actions of a screen that no host is told of. */
    private LinearLayout selectionBar;

    public CollectionFragment(Context context, String accountId, ThumbMode thumbMode, NavigationController navController, CollectionTab collection, boolean hasOwnInsets) {
        super(context);
        this.thumbMode = thumbMode;
        this.navController = navController;
        this.collection = collection;
        this.hasOwnInsets = hasOwnInsets;
        // Someone else's NFTs are never reordered.
        this.dragEnabled = !(collection instanceof ReadOnlyTab);
        this.viewModel = new CollectionViewModel(this, accountId, collection);
        this.recyclerView = new ContainerView(context);
        this.layoutManager = new GridLayoutManager(context, thumbMode == ThumbMode.THUMB ? 3 : 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setClipToPadding(false);
        this.adapter = new ListAdapter(new WeakReference<>(this), new IndexHolder[]{new IndexHolder(0)});
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setItemAnimator(this.itemAnimator);
        this.dragHelper = new ItemTouchHelper(new NftDragCallback(this));
        this.touchDispatcher = new TouchDispatcher(this);
        this.itemTouchListener = new DragTouchListener(context, this);
        this.recyclerView.addOnItemTouchListener(this.itemTouchListener);
        if (!(collection instanceof ReadOnlyTab)) {
            this.recyclerView.addOnScrollListener(this.scrollListener);
        }
        this.itemLimit = computeItemLimit();
        this.visibleItems = kotlin.collections.CollectionsKt.take(this.viewModel.items, this.itemLimit);
        this.snapshotNfts = kotlin.collections.CollectionsKt.take(this.viewModel.allNfts, getSnapshotKey());
        setTitle(titleOf(collection));
    }

    /** A popup entry with a link's own (untinted) icon, as the collection menu lists Getgems, Fragment and the scanner. */
    public static TitleItem titleItem(Integer iconRes, String title) {
        return new TitleItem(new IconConfig(iconRes, null, Integer.valueOf(DensityUtils.dp(28)), (Integer) null), title, null, null, null, null, null, 252);
    }

    /** The account whose NFTs are shown; null for a read-only list of another wallet. */
    public final MAccount getAccount() {
        return AccountRegistry.getAccount(this.viewModel.accountId);
    }

    /** The tab's title: the collection name, "Telegram Gifts", or the read-only wallet's name. */
    public static String titleOf(CollectionTab collection) {
        if (collection instanceof SingleCollectionTab) {
            return ((SingleCollectionTab) collection).collection.getName();
        }
        if (collection instanceof ReadOnlyTab) {
            return ((ReadOnlyTab) collection).name;
        }
        return collection == AllNftsTab.INSTANCE ? "Telegram Gifts" : collection == null ? Strings.localize("Collectibles") : null;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        getContainer().addView(this.recyclerView, new ViewGroup.LayoutParams(-1, -1));
        getContainer().addView(getEmptyView(), new ViewGroup.LayoutParams(-1, -2));
        if (this.dragEnabled) {
            this.dragHelper.attachToRecyclerView(this.recyclerView);
        }
        if (this.hasOwnInsets && this.thumbMode == ThumbMode.COMPLETE) {
            this.recyclerView.setPadding(0, getTopOffset() + getExtraTopOffset() + DensityUtils.dp(8), 0, getBottomOffset());
        }
        // The cells' side comes from the list's width, 0 until it is laid out: once it has its width the grid is laid
        // out again (ListViewFactory kind 15: the columns, the cells' side and the content's height).
        this.recyclerView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft) {
                view.post(() -> new ListViewFactory(this, 15).invoke());
            }
        });
        updateContentState();
    }

    @Override
    public String getScreenName() {
        return "CollectionFragment";
    }

    /** The key of the tab shown, "app:collectibles" when there is none. */
    @Override
    public String getScreenTag() {
        return this.collection == null ? "app:collectibles" : this.collection.key();
    }

    public final CollectionViewModel getViewModel() {
        return this.viewModel;
    }

    public final ContainerView getContainerView() {
        return this.recyclerView;
    }

    /** The view the grid draws in; its width decides the span count. */
    public final View getContentView() {
        return this.recyclerView;
    }

    public final ItemTouchHelper getDragHelper() {
        return this.dragHelper;
    }

    public final TouchDispatcher getTouchDispatcher() {
        return this.touchDispatcher;
    }

    /** The id of the view holding the tab's content. */
    public final int getContentId() {
        return this.recyclerView.getId();
    }

    public final TextView getTitleView() {
        if (this.titleView == null) {
            this.titleView = new TextView(this.context);
            this.titleView.setId(View.generateViewId());
            this.titleView.setText(getTitle());
        }
        return this.titleView;
    }

    /** Shown instead of the grid while the tab has no NFTs: the empty state that offers the marketplace (ViewFactory kind 1). */
    public final View getEmptyView() {
        if (this.emptyView == null) {
            this.emptyView = (View) new ViewFactory(this, this.context, 1).invoke();
        }
        return this.emptyView;
    }

    /**
     * The blur under the nav bar of a full screen; a THUMB grid or an embedded one has none (null),
     * its host draws the bar.
     */
    public final BlurOverlayView getBlurOverlay() {
        if (this.thumbMode != ThumbMode.COMPLETE || this.isEmbedded) {
            return null;
        }
        if (this.blurOverlay == null) {
            this.blurOverlay = new BlurOverlayView(this.context, new BlurConfig(null, isDarkTheme(), 46));
        }
        return this.blurOverlay;
    }

    public final boolean isDarkTheme() {
        return ThemeColors.isDark();
    }

    public final NavigationActivity requireNavActivity() {
        NavigationActivity activity = this.navActivity;
        if (activity == null) {
            activity = getNavigationActivity();
            if (activity == null && this.navController != null) {
                // A grid embedded in the home is in no navigation of its own: the window of the one it was given.
                activity = this.navController.getNavigationWindow();
            }
            this.navActivity = activity;
        }
        return activity;
    }

    /** Top of the list: below the system bar when the screen keeps its own insets. */
    public final int getTopOffset() {
        NavigationController controller = this.navigationController;
        if (controller == null || controller.getSystemBars() == null) {
            return 0;
        }
        return controller.getSystemBars().top;
    }

    /** Room for the nav bar that a full screen puts over its list. */
    public final int getExtraTopOffset() {
        return this.thumbMode == ThumbMode.COMPLETE && !this.isEmbedded ? DensityUtils.dp(56) : 0;
    }

    public final int getBottomOffset() {
        return getBottomInset();
    }

    public final int getHorizontalPadding() {
        return DensityUtils.dp(12);
    }

    public final int getVerticalPadding() {
        return DensityUtils.dp(8);
    }

    /** How many of the account's first NFTs the snapshot keeps: what a THUMB grid can show. */
    public final int getSnapshotKey() {
        return THUMB_ITEMS;
    }

    /** The chain and address of the collection shown, or null for the other tabs. */
    public final ChainAddress getCurrentChainAddress() {
        if (this.collection instanceof SingleCollectionTab) {
            return new ChainAddress(((SingleCollectionTab) this.collection).collection.getChain(), ((SingleCollectionTab) this.collection).collection.getAddress());
        }
        return null;
    }

    /** Three columns in THUMB mode; a full grid fits as many 150dp columns as the width allows, at least two. */
    public final int computeSpanCount() {
        if (this.thumbMode == ThumbMode.THUMB) {
            return 3;
        }
        int width = this.recyclerView.getWidth() - this.recyclerView.getPaddingLeft() - this.recyclerView.getPaddingRight();
        return Math.max(2, width / DensityUtils.dp(150));
    }

    /** The side of one cell: the list width shared by the columns. */
    public final int computeThumbnailSize() {
        int width = this.recyclerView.getWidth() - this.recyclerView.getPaddingLeft() - this.recyclerView.getPaddingRight();
        return width / Math.max(1, computeSpanCount());
    }

    public final void updateThumbnailSize(int size) {
        if (size != this.thumbnailSize) {
            this.thumbnailSize = size;
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** A THUMB grid shows at most six NFTs; a full one shows them all. */
    public final int computeItemLimit() {
        return this.thumbMode == ThumbMode.THUMB ? Math.min(THUMB_ITEMS, this.viewModel.size()) : this.viewModel.size();
    }

    /** Rows times the cell side, plus the list's vertical padding. */
    public final int computeContentHeight() {
        int spans = Math.max(1, computeSpanCount());
        int rows = (this.visibleItems.size() + spans - 1) / spans;
        return rows * computeThumbnailSize() + this.recyclerView.getPaddingTop() + this.recyclerView.getPaddingBottom();
    }

    /** Shows the empty view instead of the grid when there is nothing to show. */
    public final void updateContentState() {
        boolean empty = this.visibleItems.isEmpty();
        getEmptyView().setVisibility(empty ? View.VISIBLE : View.GONE);
        this.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (this.showAllRow.isInitialized()) {
            ((View) this.showAllRow.getValue()).setVisibility(this.viewModel.size() > this.itemLimit ? View.VISIBLE : View.GONE);
        }
    }

    /** Reads the NFTs again and recomputes what the grid shows. */
    public final void prepareContent() {
        this.viewModel.reload();
        this.itemLimit = computeItemLimit();
        this.visibleItems = kotlin.collections.CollectionsKt.take(this.viewModel.items, this.itemLimit);
        this.snapshotNfts = kotlin.collections.CollectionsKt.take(this.viewModel.allNfts, getSnapshotKey());
    }

    public final void showContent(boolean animated) {
        updateContentState();
        redraw();
        if (animated) {
            this.recyclerView.setAlpha(0.0f);
            this.recyclerView.animate().alpha(1.0f).setDuration(200L).start();
        }
    }

    /** Enters SELECTION mode with the given addresses selected; null starts with none. */
    public final void updateSelection(java.util.Set selected) {
        this.viewModel.selectedItems.clear();
        if (selected != null) {
            this.viewModel.selectedItems.addAll(selected);
        }
        this.viewModel.mode = GridMode.SELECTION;
        redraw();
        selectionChanged(true, TransitionType.SLIDE_BOTTOM_UP);
    }

    public final void selectAll() {
        for (ApiNft nft : this.viewModel.items) {
            this.viewModel.selectedItems.add(nft.address);
        }
        redraw();
        selectionChanged(true, null);
    }

    /** Hides the selected NFTs, then leaves SELECTION mode. */
    public final void hideSelected() {
        NftStore.INSTANCE.hideNfts(this.viewModel.selectedNfts());
        dismiss();
    }

    /** Shows the selected hidden NFTs again, then leaves SELECTION mode. */
    public final void unhideSelected() {
        for (ApiNft nft : this.viewModel.selectedNfts()) {
            NftStore.INSTANCE.unhideNft(nft);
        }
        dismiss();
    }

    /**
     * Hands the selected NFTs to a selection action (as an ActionDispatcher: kind 19 shows them in
     * a preview, kind 20 opens the send screen) with the controller to present on, then leaves
     * SELECTION mode. Nothing runs when none is selected.
     */
    public final void onAction(kotlin.jvm.functions.Function2 action) {
        List<ApiNft> selected = this.viewModel.selectedNfts();
        if (selected.isEmpty()) {
            return;
        }
        NavigationController navigation = this.navController;
        if (navigation == null) {
            navigation = (NavigationController) kotlin.collections.CollectionsKt.last(requireNavActivity().navStack);
        }
        action.invoke(navigation, selected);
        dismiss();
    }

    /** Burn: the burn confirm of the selected NFTs opens (NftHelper.burnNfts), then SELECTION mode ends. */
    public final void burnSelected() {
        onAction((navigation, nfts) -> {
            app.core2.NftHelper.burnNfts((NavigationController) navigation, (List<ApiNft>) nfts);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Send: the send screen opens for the selected NFTs (ActionDispatcher kind 20). */
    public final void sendSelected() {
        onAction(new app.wallet.action.ActionDispatcher(20));
    }

    /** Blocks taps while a transition runs. */
    public final void setInteractive(boolean interactive) {
        this.interactive = interactive;
        this.recyclerView.setEnabled(interactive);
    }

    /** Slides the grid for a selection change: up for a new selection, down for one removed. */
    public final void applyTransition(TransitionType type) {
        float distance = DensityUtils.dp(8);
        this.recyclerView.setTranslationY(type == TransitionType.SLIDE_BOTTOM_UP ? distance : -distance);
        this.recyclerView.animate().translationY(0.0f).setDuration(200L).withEndAction(() -> setInteractive(true)).start();
    }

    /** Leaves DRAG mode without a drag in progress. */
    public final void resetDrag() {
        this.dragStarted = false;
        this.dragActive = false;
        if (this.viewModel.mode == GridMode.DRAG) {
            this.viewModel.mode = GridMode.NORMAL;
        }
    }

    /** Drops the uncommitted reordering. */
    public final void revertChanges() {
        this.viewModel.revert();
        prepareContent();
        redraw();
    }

    /** Ends DRAG or SELECTION mode and shows the grid as it is now. */
    public final void dismiss() {
        boolean selecting = this.viewModel.mode == GridMode.SELECTION;
        this.viewModel.selectedItems.clear();
        this.viewModel.mode = GridMode.NORMAL;
        this.dragStarted = false;
        prepareContent();
        redraw();
        if (selecting) {
            selectionChanged(false, TransitionType.SLIDE_TOP_DOWN);
        }
    }

    /** Starts reordering: the grid enters DRAG mode and a long press (a touch in THUMB mode) picks a cell up. */
    public final void startReorder() {
        if (!this.dragEnabled) {
            return;
        }
        this.viewModel.selectedItems.clear();
        this.viewModel.mode = GridMode.DRAG;
        redraw();
    }

    @Override
    public int getItemCount(RecyclerView rv) {
        // One section: the NFTs shown.
        return 1;
    }

    /** One cell per NFT: its image, square, filling the column. */
    @Override
    public CellView createViewHolder(RecyclerView rv, IndexHolder type) {
        CellView cell = new CellView(this.context, new RecyclerView.LayoutParams(-1, -2));
        AvatarView image = new AvatarView(this.context);
        image.setId(View.generateViewId());
        // The NFT's name under its image, both within the square cell.
        TextView name = new TextView(this.context);
        name.setId(View.generateViewId());
        name.setSingleLine();
        name.setEllipsize(android.text.TextUtils.TruncateAt.END);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        ConstraintLayout.LayoutParams imageParams = new ConstraintLayout.LayoutParams(0, 0);
        imageParams.topToTop = imageParams.startToStart = imageParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.bottomToTop = name.getId();
        imageParams.dimensionRatio = "1:1";
        imageParams.setMargins(DensityUtils.dp(4), DensityUtils.dp(4), DensityUtils.dp(4), 0);
        ConstraintLayout.LayoutParams nameParams = new ConstraintLayout.LayoutParams(0, -2);
        nameParams.startToStart = nameParams.endToEnd = nameParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        nameParams.setMargins(DensityUtils.dp(4), 0, DensityUtils.dp(4), DensityUtils.dp(4));
        cell.addView(image, imageParams);
        cell.addView(name, nameParams);
        return cell;
    }

    @Override
    public IndexHolder createItemHolder(RecyclerView rv, IndexPath ip) {
        return new IndexHolder(0);
    }

    @Override
    public void bindViewHolder(RecyclerView rv, CellHolder holder, IndexPath ip) {
        ApiNft nft = (ApiNft) this.visibleItems.get(ip.row);
        int side = this.thumbnailSize > 0 ? this.thumbnailSize : computeThumbnailSize();
        ViewGroup.LayoutParams params = holder.cell.getLayoutParams();
        if (params != null && side > 0 && params.height != side) {
            params.height = side;
            holder.cell.setLayoutParams(params);
        }
        AvatarView image = (AvatarView) holder.cell.getChildAt(0);
        image.loadImage(nft.thumbnailUrl != null ? nft.thumbnailUrl : nft.imageUrl, null);
        ((TextView) holder.cell.getChildAt(1)).setText(nft.name);
        // While selecting, the NFTs not selected are drawn dimmed.
        holder.cell.setAlpha(this.viewModel.mode == GridMode.SELECTION && !this.viewModel.isSelected(nft.address) ? 0.5f : 1.0f);
        // The image's words for who doesn't see it: the NFT's name.
        holder.cell.setContentDescription(nft.name);
        holder.cell.setOnClickListener(v -> {
            if (!this.interactive) {
                return;
            }
            if (this.viewModel.mode == GridMode.SELECTION) {
                this.viewModel.toggleSelection(nft.address);
                this.adapter.notifyItemChanged(holder.getBindingAdapterPosition());
                selectionChanged(true, null);
            }
            // Out of SELECTION mode the NFT's page opens (NftActionLambda kind 1).
            new NftActionLambda(this, 1).invoke(nft);
        });
        // A long press starts selecting, with this NFT; someone else's NFTs are never selected.
        holder.cell.setOnLongClickListener(this.collection instanceof ReadOnlyTab ? null : v -> {
            if (this.viewModel.mode == GridMode.NORMAL) {
                updateSelection(java.util.Collections.singleton(nft.address));
            }
            return true;
        });
    }

    @Override
    public int getItemSpacing(RecyclerView rv, int section) {
        return this.visibleItems.size();
    }

    /** The home's hideSelectedAssets (ActionTask 3/8): the selected NFTs are hidden, and selecting ends. */
    public final void reset() {
        hideSelected();
    }

    /** The home's selectAllVisibleAssets (ActionTask 4/9): every NFT shown in the grid is selected. */
    public final void reload() {
        for (Object nft : this.visibleItems) {
            this.viewModel.selectedItems.add(((ApiNft) nft).address);
        }
        redraw();
        selectionChanged(true, null);
    }

    /**
     * Tells the host (the home's list: SelectionHandler kind 1) how many NFTs are selected, or that selecting ended;
     * a screen of its own shows its selection bar instead.
     */
    public final void selectionChanged(boolean selecting, TransitionType transition) {
        if (this.onSelectionChanged != null) {
            this.onSelectionChanged.invoke(this.viewModel.selectedItems.size(), transition, selecting, false);
        } else {
            updateSelectionBar(selecting);
        }
    }

    /**
     * The selection bar at the screen's bottom while selecting: the count, Cancel, then the ListViewFactory actions:
     * Unhide (kind 6) on the hidden list, otherwise Hide (3), Send (4) and Burn (5); Select All (2) on both.
     */
    private void updateSelectionBar(boolean selecting) {
        if (this.selectionBar == null) {
            String[] titles = this.viewModel.hiddenOnly ? new String[] {"Cancel", "Select All", "Unhide"} : new String[] {"Cancel", "Hide", "Select All", "Send", "Burn"};
            int[] kinds = this.viewModel.hiddenOnly ? new int[] {0, 2, 6} : new int[] {0, 3, 2, 4, 5};
            Runnable[] actions = new Runnable[kinds.length];
            for (int i = 0; i < kinds.length; i++) {
                ListViewFactory action = new ListViewFactory(this, kinds[i]);
                actions[i] = kinds[i] == 0 ? this::dismiss : action::invoke;
            }
            this.selectionBar = selectionBar(this.context, new TextView(this.context), titles, actions);
        }
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, -2);
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        showSelectionBar(getContainer(), this.selectionBar, selecting, this.viewModel.selectedItems.size(), params);
    }

    /** A selection's bar (this screen's and the home's): the count view, then a button a title, each running its action. */
    public static LinearLayout selectionBar(Context context, TextView countView, String[] titles, Runnable[] actions) {
        LinearLayout bar = new LinearLayout(context);
        bar.setId(View.generateViewId());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(ThemeColors.get(ColorRole.Background));
        countView.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        bar.addView(countView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        for (int i = 0; i < titles.length; i++) {
            Runnable action = actions[i];
            TextView button = new TextView(context);
            button.setText(Strings.localize(titles[i]));
            button.setTextColor(ThemeColors.get(ColorRole.Tint));
            button.setPadding(DensityUtils.dp(8), DensityUtils.dp(12), DensityUtils.dp(8), DensityUtils.dp(12));
            button.setOnClickListener(v -> action.run());
            bar.addView(button);
        }
        return bar;
    }

    /** Puts the bar in the container (by the params) while shown, takes it away after; its count view tells how many are selected. */
    public static void showSelectionBar(ViewGroup container, LinearLayout bar, boolean shown, int count, ViewGroup.LayoutParams params) {
        if (shown && bar.getParent() == null) {
            container.addView(bar, params);
        } else if (!shown && bar.getParent() != null) {
            container.removeView(bar);
        }
        ((TextView) bar.getChildAt(0)).setText(count + " " + Strings.localize("Selected"));
    }

    /** Binds the grid's cells again. */
    public final void redraw() {
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts drags for the grid's touch listener. The drag helper sees the grid's touches itself;
     * an up or cancel seen here ends a drag that never started moving.
     */
    public static final class TouchDispatcher {
        public final CollectionFragment fragment;

        public TouchDispatcher(CollectionFragment fragment) {
            this.fragment = fragment;
        }

        public final void startDrag(RecyclerView.ViewHolder holder) {
            if (holder == null || !this.fragment.dragEnabled) {
                return;
            }
            this.fragment.dragStarted = true;
            this.fragment.dragHelper.startDrag(holder);
        }

        public final void onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !this.fragment.dragActive) {
                this.fragment.dragStarted = false;
            }
        }
    }
}
