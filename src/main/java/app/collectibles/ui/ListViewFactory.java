/*
 * Function0 whose id picks one fragment operation or builder. Id 0 builds the drag
 * ItemTouchHelper, id 1 builds and configures the list container, and id 15 recomputes the grid
 * layout. Every other id forwards to a fragment action such as select all, hide, send, burn,
 * unhide, reorder, save or revert. Ids 0 and 1 return the built object, and every other branch
 * returns Unit. Branch 15 reads and writes fragment state that the rest of the screen relies on:
 * itemLimit, visibleItems and contentHeight.
 */
package app.collectibles.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import activity.AccountRegistry;
import activity.NftStore;

import app.core.DensityUtils;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.nav.ListAdapter;
import app.nav.NavigationController;

import app.ui3.ContainerView;
import app.ui3.ScrollTracker;

import app.wallet.action.ActionDispatcher;

import app.wallet.ui2.SpacingDecoration;

import java.util.ArrayList;
import java.util.Objects;

public final class ListViewFactory implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final CollectionFragment fragment;

    public ListViewFactory(CollectionFragment collectionFragment, int n) {
        this.id = n;
        this.fragment = collectionFragment;
    }

    @Override
    public final Object invoke() {
        final int id = this.id;
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final CollectionFragment fragment = this.fragment;
        switch (id) {
            // Any id without its own case, unknown ones included, unhides the selection, the same
            // as id 6.
            default:
                fragment.unhideSelected();
                return unit;
            case 15:
                final CollectionFragment collectionFragment = fragment;

                final GridLayoutManager layoutManager = collectionFragment.layoutManager;
                final ListAdapter adapter = collectionFragment.adapter;
                // The span count is set before the item limit is computed.
                layoutManager.setSpanCount(collectionFragment.computeSpanCount());
                // Thumbnail size is recomputed only in THUMB mode; the inner check repeats the
                // outer one.
                if (collectionFragment.thumbMode == ThumbMode.THUMB) {
                    final ThumbMode thumb = ThumbMode.THUMB;
                    if (thumb == ThumbMode.THUMB) {
                        collectionFragment.updateThumbnailSize(collectionFragment.computeThumbnailSize());
                    }
                }

                // When the limit changes, visibleItems is rebuilt as the first itemLimit items and
                // the adapter is fully reloaded. For example, going from 6 to 9 takes the first 9
                // items, or all of them if fewer exist. An unchanged limit only refreshes the
                // adapter.
                final int itemLimit = collectionFragment.computeItemLimit();
                if (itemLimit != collectionFragment.itemLimit) {
                    collectionFragment.visibleItems = kotlin.collections.CollectionsKt.take((Iterable) collectionFragment.getViewModel().items, itemLimit);
                    collectionFragment.itemLimit = itemLimit;
                    adapter.reloadAll();
                }
                else {
                    ListAdapter.refresh(adapter);
                }

                collectionFragment.updateContentState();
                // Height is computed and the optional callback fired only once the content view
                // has a width above 0. Before that, contentHeight keeps its old value.
                if (collectionFragment.getContentView().getWidth() > 0) {
                    collectionFragment.contentHeight = collectionFragment.computeContentHeight();
                    final kotlin.jvm.functions.Function0 heightCallback = collectionFragment.onContentHeightChanged;
                    if (heightCallback != null) {
                        heightCallback.invoke();
                    }
                }
                return unit;
            case 14:
                // Passing null clears the selection.
                fragment.updateSelection(null);
                return unit;
            case 13:
                // "Reorder": ignored while already reordering. A supplied reorderAction (the
                // host's) replaces reordering in place.
                if (fragment.getViewModel().mode != GridMode.DRAG) {
                    final kotlin.jvm.functions.Function0 closeAction = fragment.reorderAction;
                    if (closeAction != null) {
                        closeAction.invoke();
                        return unit;
                    }

                    fragment.startReorder();
                    return unit;
                }
                return unit;
            // Changes are reverted before the fragment is dismissed.
            case 12:
                fragment.revertChanges();
                fragment.dismiss();
                return unit;
            case 11:
                final CollectionViewModel viewModel = fragment.getViewModel();
                // Pending changes are only stored for the account that is still active
                if (Objects.equals(AccountRegistry.getCurrentAccountId(), viewModel.accountId)) {
                    // A null pendingNfts means there is nothing to store. It is cleared after the
                    // fetch so the same list is not submitted again.
                    final ArrayList list = viewModel.pendingNfts;
                    if (list != null) {
                        final NftStore instance = NftStore.INSTANCE;
                        final String currentAccountId = AccountRegistry.getCurrentAccountId();
                        Objects.requireNonNull(currentAccountId);
                        NftStore.fetchNfts(null, list, currentAccountId, true, true, false, false, null);
                        viewModel.pendingNfts = null;
                    }
                }

                fragment.dismiss();
                return unit;
            case 10:
                // 8 is View.GONE, so the empty view is removed from layout.
                fragment.getEmptyView().setVisibility(8);
                return unit;
            case 9:
                // Same logic as id 13: it does nothing in DRAG mode, and a set reorderAction runs
                // instead of startReorder.
                if (fragment.getViewModel().mode != GridMode.DRAG) {
                    final kotlin.jvm.functions.Function0 closeAction2 = fragment.reorderAction;
                    if (closeAction2 != null) {
                        closeAction2.invoke();
                        return unit;
                    }

                    fragment.startReorder();
                    return unit;
                }
                return unit;
            case 8:
                fragment.onAction(new ActionDispatcher(19));
                return unit;
            case 7:
                fragment.onAction(new ActionDispatcher(20));
                return unit;
            case 6:
                fragment.unhideSelected();
                return unit;
            case 5:
                fragment.burnSelected();
                return unit;
            case 4:
                fragment.sendSelected();
                return unit;
            case 3:
                fragment.hideSelected();
                return unit;
            case 2:
                fragment.selectAll();
                return unit;
            case 1:
                final CollectionFragment collectionFragment2 = fragment;

                // Builds the list container and wires it to the fragment's shared adapter,
                // animator, layout manager and listeners.
                final ContainerView containerView = new ContainerView(collectionFragment2);
                final ListAdapter listAdapter = collectionFragment2.adapter;
                final CollectionTab collection = collectionFragment2.collection;
                containerView.setAdapter(listAdapter);
                containerView.setItemAnimator(collectionFragment2.itemAnimator);
                final LinearLayoutManager linearLayoutManager = collectionFragment2.layoutManager;
                // The layout manager recycles its children when the container is detached from the
                // window.
                linearLayoutManager.setRecycleChildrenOnDetach(true);
                containerView.setLayoutManager(linearLayoutManager);
                containerView.setLayoutManager(linearLayoutManager);
                // Clipping is turned off so items can draw into the padding area while scrolling.
                containerView.setClipToPadding(false);
                containerView.setClipChildren(false);
                final ThumbMode layoutMode = collectionFragment2.thumbMode;
                // Ordinal 0 uses symmetric fragment padding with zero spacing. Ordinal 1 uses only
                // a top padding of 64 dp plus the system-bar top inset, with 4 dp spacing.
                switch (layoutMode.ordinal()) {
                    case 0:
                        final int horizontalPadding = collectionFragment2.getHorizontalPadding();
                        final int verticalPadding = collectionFragment2.getVerticalPadding();
                        containerView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        containerView.addItemDecoration(new SpacingDecoration(0, 0));
                        break;
                    case 1:
                        final NavigationController navigationController = collectionFragment2.navigationController;
                        androidx.core.graphics.Insets systemBars;
                        // Stays 0 when there is no navigation controller or it reports no system
                        // bars.
                        int topInset = 0;
                        if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
                            topInset = systemBars.top;
                        }

                        containerView.setPadding(0, DensityUtils.dp(64) + topInset, 0, 0);
                        containerView.addItemDecoration(new SpacingDecoration(0, DensityUtils.dp(4)));
                        break;
                    default:
                        // Any other ordinal throws, so a new ThumbMode constant needs its own case
                        // here.
                        throw new kotlin.NoWhenBranchMatchedException();
                }

                containerView.addOnItemTouchListener(collectionFragment2.itemTouchListener);
                // Read-only tabs get no scroll listener and no drag support.
                if (!(collection instanceof ReadOnlyTab)) {
                    containerView.addOnScrollListener(collectionFragment2.scrollListener);
                }

                // Dragging also requires dragEnabled on the fragment.
                if (!(collection instanceof ReadOnlyTab) && collectionFragment2.dragEnabled) {
                    collectionFragment2.getDragHelper().attachToRecyclerView(containerView);
                }

                if (layoutMode == ThumbMode.COMPLETE) {
                    // The scroll tracker is added only in COMPLETE mode and not when embedded. The
                    // null check keeps it from being attached twice to the same container.
                    if (!collectionFragment2.isEmbedded && containerView.scrollTracker == null) {
                        final ScrollTracker scrollTracker = new ScrollTracker(containerView);
                        containerView.scrollTracker = scrollTracker;
                        containerView.addOnScrollListener(scrollTracker);
                    }
                }

                return containerView;
            case 0:
                // Creates the touch helper that drives drag reordering through NftDragCallback for
                // this fragment.
                return new ItemTouchHelper(new NftDragCallback(fragment));
        }
    }
}
