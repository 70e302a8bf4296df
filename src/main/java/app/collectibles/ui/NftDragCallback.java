/*
 * ItemTouchHelper callback that lets the collection grid reorder NFTs by drag and keeps the view
 * model's order in step. The helper's own long press never starts a drag; movement is allowed only
 * while dragEnabled is set and the grid is in DRAG mode. Each accepted move shifts the item in the
 * visible nfts list and in viewModel.dragOrder, which is seeded from NftStore's items on first
 * use. It then commits the order, refreshes the fragment's snapshotNfts and notifies the adapter.
 * Selection-state changes lift or settle the dragged item with an animation and block or release
 * parent interception.
 */
package app.collectibles.ui;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import app.torrerel.air.walletcore.moshi.ApiNft;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.wallet.ui2.BezierInterpolator;

import app.core.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import activity.NftLinkData;
import activity.NftStore;

public final class NftDragCallback extends ItemTouchHelper.Callback {
    public final CollectionFragment fragment;

    public NftDragCallback(CollectionFragment collectionFragment) {
        super();
        this.fragment = collectionFragment;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // Drags therefore begin only through explicit startDrag calls, such as those from
        // DragTouchListener and LongPressSelectRunnable.
        return false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Outside drag mode, or while dragEnabled is off, zero flags disable movement for every
        // holder.
        if (this.fragment.dragEnabled && this.fragment.getViewModel().mode == GridMode.DRAG) {
            // drag in all four directions, no swipe
            return 983055;
        }
        return 0;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder viewHolder2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Moves reported after leaving drag mode are rejected, and nothing is updated.
        if (this.fragment.getViewModel().mode != GridMode.DRAG) {
            return false;
        }
        int position = 0;
        int adapterPosition = viewHolder.getAdapterPosition();
        int adapterPosition2 = viewHolder2.getAdapterPosition();
        CollectionFragment collectionFragment = this.fragment;
        // In thumb mode only the first min(6, size) positions accept a drop: with 10 items the
        // target must be 0 to 5, and with 4 items 0 to 3. A target beyond that returns false, and
        // the adapter is not notified. Complete mode lets every target through this check.
        if (collectionFragment.thumbMode != ThumbMode.THUMB || adapterPosition2 <= Math.min(6, collectionFragment.getViewModel().size()) - 1) {
            CollectionViewModel viewModel = this.fragment.getViewModel();
            List list = viewModel.nfts;
            // If nfts is null or either position is out of range, both lists stay untouched, but
            // the snapshot is still refreshed and the move is reported as done.
            if (list != null && adapterPosition < list.size() && adapterPosition2 < list.size()) {
                // dragOrder is created on the first move as a mutable copy of the store's items.
                // If the store has no state or no items, this move only refreshes the snapshot and
                // notifies the adapter.
                if (viewModel.dragOrder == null) {
                    NftStore nftStore = NftStore.INSTANCE;
                    NftLinkData nftLinkData = NftStore.state;
                    if (nftLinkData == null) {
                        CollectionFragment collectionFragment2 = this.fragment;
                        collectionFragment2.snapshotNfts = kotlin.collections.CollectionsKt.take((Iterable) collectionFragment2.getViewModel().allNfts, this.fragment.getSnapshotKey());
                        this.fragment.adapter.notifyItemMoved(adapterPosition, adapterPosition2);
                        return true;
                    }
                    ArrayList list2 = nftLinkData.items;
                    if (list2 == null) {
                        CollectionFragment collectionFragment3 = this.fragment;
                        collectionFragment3.snapshotNfts = kotlin.collections.CollectionsKt.take((Iterable) collectionFragment3.getViewModel().allNfts, this.fragment.getSnapshotKey());
                        this.fragment.adapter.notifyItemMoved(adapterPosition, adapterPosition2);
                        return true;
                    }
                    viewModel.dragOrder = kotlin.collections.CollectionsKt.toMutableList(list2);
                }
                List dragOrderList = viewModel.dragOrder;
                kotlin.jvm.internal.Intrinsics.checkNotNull(dragOrderList);
                // Finds the dragged NFT's index in dragOrder by address, leaving -1 if it is
                // absent. The next loop finds the target's index the same way. Matching by address
                // lets dragOrder hold items in a different arrangement from the visible list.
                Iterator it = dragOrderList.iterator();
                int dragFromIndex = 0;
                int dragToIndex;
                while (true) {
                    boolean hasNext = it.hasNext();
                    dragToIndex = -1;
                    if (!hasNext) {
                        dragFromIndex = -1;
                        break;
                    }
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((ApiNft) it.next()).address, ((ApiNft) list.get(adapterPosition)).address)) {
                        break;
                    }
                    dragFromIndex++;
                }
                List dragOrderList2 = viewModel.dragOrder;
                kotlin.jvm.internal.Intrinsics.checkNotNull(dragOrderList2);
                for (ApiNft nft : (List<ApiNft>) dragOrderList2) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(nft.address, ((ApiNft) list.get(adapterPosition2)).address)) {
                        dragToIndex = position;
                        break;
                    }
                    position++;
                }
                // Both lookups above read list before this remove-and-insert, so they resolve the
                // items at the original positions. Doing this first would match the wrong
                // addresses.
                list.add(adapterPosition2, (ApiNft) list.remove(adapterPosition));
                List dragOrderList3 = viewModel.dragOrder;
                kotlin.jvm.internal.Intrinsics.checkNotNull(dragOrderList3);
                // Both addresses are expected in dragOrder, since an index of -1 makes remove or
                // add throw. Example: with dragOrder [X,A,C,B] and A dropped on C, from is 1 and
                // to is 2. Removing gives [X,C,B], and inserting gives [X,C,A,B].
                ApiNft removedNft = (ApiNft) dragOrderList3.remove(dragFromIndex);
                List dragOrderList4 = viewModel.dragOrder;
                kotlin.jvm.internal.Intrinsics.checkNotNull(dragOrderList4);
                dragOrderList4.add(dragToIndex, removedNft);
                // Called only after both lists are updated, so it sees the final order.
                viewModel.commitDragOrder();
            }
            CollectionFragment collectionFragment4 = this.fragment;
            // Every accepted move resets snapshotNfts to the first getSnapshotKey() entries of
            // allNfts, whichever branch above ran.
            collectionFragment4.snapshotNfts = kotlin.collections.CollectionsKt.take((Iterable) collectionFragment4.getViewModel().allNfts, this.fragment.getSnapshotKey());
            this.fragment.adapter.notifyItemMoved(adapterPosition, adapterPosition2);
            return true;
        }
        return false;
    }

    @Override
    public final void onSelectedChanged(ViewHolder viewHolder, int i) {
        CollectionFragment collectionFragment = this.fragment;
        // State 2 is ItemTouchHelper's drag state. The dragActive flag lets the lift run once per
        // drag.
        if (i == 2) {
            if (!collectionFragment.dragActive) {
                collectionFragment.dragActive = true;
                ViewParent parent = collectionFragment.getContainerView().getParent();
                if (parent != null) {
                    // Blocking parent interception keeps an enclosing scroll container from taking
                    // the gesture during the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (viewHolder != null) {
                    View itemView = viewHolder.itemView;
                    ViewPropertyAnimator dpToPx = null;
                    if (itemView != null) {
                        ViewPropertyAnimator animate = itemView.animate();
                        if (animate != null) {
                            // The lift sets 80% alpha, scales up 5% and raises the item 8 dp, over
                            // 300 ms on the LIFT curve.
                            ViewPropertyAnimator scaleXBy = animate.alpha(0.8f);
                            if (scaleXBy != null) {
                                ViewPropertyAnimator scaleYBy = scaleXBy.scaleX(1.05f);
                                if (scaleYBy != null) {
                                    ViewPropertyAnimator translationZ = scaleYBy.scaleY(1.05f);
                                    if (translationZ != null) {
                                        dpToPx = translationZ.translationZ(DensityUtils.dpToPx(8));
                                    }
                                }
                            }
                        }
                    }
                    if (dpToPx != null) {
                        ViewPropertyAnimator start = dpToPx.setDuration(300L);
                        if (start != null) {
                            ViewPropertyAnimator start2 = start.setInterpolator(BezierInterpolator.LIFT);
                            if (start2 != null) {
                                start2.start();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // State 0 is idle. The settle undoes the lift and re-allows parent interception, but only
        // if a lift was recorded.
        if (i == 0 && collectionFragment.dragActive) {
            collectionFragment.dragActive = false;
            ViewParent parent2 = collectionFragment.getContainerView().getParent();
            if (parent2 != null) {
                parent2.requestDisallowInterceptTouchEvent(false);
            }
            if (viewHolder != null) {
                View itemView2 = viewHolder.itemView;
                ViewPropertyAnimator dpToPx2 = null;
                if (itemView2 != null) {
                    ViewPropertyAnimator animate2 = itemView2.animate();
                    if (animate2 != null) {
                        ViewPropertyAnimator scaleXBy2 = animate2.alpha(1.0f);
                        if (scaleXBy2 != null) {
                            ViewPropertyAnimator scaleYBy2 = scaleXBy2.scaleX(1.0f);
                            if (scaleYBy2 != null) {
                                ViewPropertyAnimator translationZ2 = scaleYBy2.scaleY(1.0f);
                                if (translationZ2 != null) {
                                    dpToPx2 = translationZ2.translationZ(0.0f);
                                }
                            }
                        }
                    }
                }
                if (dpToPx2 != null) {
                    ViewPropertyAnimator start3 = dpToPx2.setDuration(300L);
                    if (start3 != null) {
                        ViewPropertyAnimator start4 = start3.setInterpolator(BezierInterpolator.SETTLE);
                        if (start4 != null) {
                            start4.start();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Unlike the idle branch, this restores the item's look and parent interception without
        // checking dragActive, and it leaves dragActive as it is.
        super.clearView(recyclerView, viewHolder);
        ViewParent parent = recyclerView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        viewHolder.itemView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).translationZ(0.0f).setDuration(300L)
                .setInterpolator(BezierInterpolator.SETTLE).start();
    }

    @Override
    public final void onSwiped(ViewHolder viewHolder, int direction) {
        // Does nothing on swipe.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
