/*
 * Receives ViewPager2 page-change events in one of two modes. Kind 0, built from a PopupShape,
 * turns pager events into updates on that shape. It tracks the fractional scroll offset, tells
 * SegmentLifecycle controllers when their page becomes or stops being current, reports selection
 * and scrolling to the shape's optional listeners, and moves its indicator and reversed-corner
 * view. Kind 1, built with no arguments, owns an ArrayList of callbacks and forwards each event to
 * every one of them in list order. Only kind 1 handles onPageSelected.
 */
package app.ui.factory;

import app.ui.animation.PagerController;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import androidx.viewpager2.widget.ViewPager2;

import app.nav.BaseScreenController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    // 0: drives a PopupShape, 1: fans events out to a list of callbacks
    public final int kind;
    /**
     * Holds either the PopupShape (kind 0) or the ArrayList of forwarded callbacks (kind 1). Each
     * method casts it according to kind.
     */
    public final Object owner;

    public PageChangeDispatcher(PopupShape popupShape) {
        super();
        this.kind = 0;
        this.owner = popupShape;
    }

    @Override
    public final void onPageScrollStateChanged(int i2) {
        switch (this.kind) {
            case 0:
                PopupShape popupShape = (PopupShape) this.owner;
                // State 0 is ViewPager2.SCROLL_STATE_IDLE. Once scrolling stops, the corners stay
                // visible only if the current page's corner value is positive, with a missing
                // entry counting as 0. The programmatic-scroll flag is then cleared and the
                // indicator is placed on the current item.
                if (i2 == 0) {
                    Float cornerValue = (Float) popupShape.pageCornerValues.get(PopupShape.accessViewPager(popupShape).getCurrentItem());
                    if ((cornerValue != null ? cornerValue.floatValue() : 0.0f) > 0.0f) {
                        popupShape.getReversedCornerView().showCorners();
                    } else {
                        popupShape.getReversedCornerView().hideCorners(true);
                    }
                    popupShape.getReversedCornerView().setAlpha(1.0f);
                    popupShape.isProgrammaticScroll = false;
                    popupShape.indicatorView.updatePosition(PopupShape.accessViewPager(popupShape).getCurrentItem(), popupShape.getCurrentOffset(), PopupShape.accessViewPager(popupShape).getCurrentItem(), true, false);
                    return;
                } else if (i2 == 1) {
                    PopupShape.onUserDragStarted(popupShape);
                    return;
                } else {
                    return;
                }
            default:
                // Forwarding walks the live list. A callback that adds or removes callbacks during
                // dispatch makes the iterator throw ConcurrentModificationException, which is
                // rethrown as IllegalStateException.
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.owner) {
                        callback.onPageScrollStateChanged(i2);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.kind) {
            case 0: {
                PopupShape popupShape = (PopupShape) this.owner;
                // The drag-scroll hook fires only when the shape enables it and its indicator
                // reports a drag in progress.
                if (popupShape.notifyDragScroll && popupShape.indicatorView.isDragging) {
                    Function0 onDragScroll = popupShape.onDragScroll;
                    if (onDragScroll != null) {
                        onDragScroll.invoke();
                    }
                }
                // The current offset is position plus the fraction toward the next page, e.g.
                // position 2 with offset 0.25 gives 2.25. It equals position exactly only when the
                // pager rests on a page.
                float positionFloat = position;
                popupShape.setCurrentOffset(positionFloat + positionOffset);
                float currentOffset = popupShape.getCurrentOffset();
                SegmentLifecycle nextLifecycle = null;
                // Settled on a new page: deactivate the old one, activate the new one
                if (currentOffset == positionFloat && popupShape.currentIndex != position) {
                    List<SegmentedItem> items = popupShape.getItems();
                    // getOrNull turns an out-of-range currentIndex into null, so the deactivation
                    // step is skipped instead of throwing.
                    SegmentedItem previousItem = (SegmentedItem) CollectionsKt.getOrNull(items, popupShape.currentIndex);
                    BaseScreenController previousController;
                    if (previousItem != null) {
                        previousController = previousItem.viewController;
                    } else {
                        previousController = null;
                    }
                    SegmentLifecycle previousLifecycle;
                    // Only controllers that implement SegmentLifecycle receive activation calls.
                    // Any other controller is passed over.
                    if (previousController instanceof SegmentLifecycle) {
                        previousLifecycle = (SegmentLifecycle) previousController;
                    } else {
                        previousLifecycle = null;
                    }
                    if (previousLifecycle != null) {
                        previousLifecycle.onPageDeactivated();
                    }
                    // currentIndex changes between the two calls, so the old page is deactivated
                    // before the new one is activated.
                    popupShape.currentIndex = position;
                    List<SegmentedItem> newItems = popupShape.getItems();
                    SegmentedItem currentItem = (SegmentedItem) CollectionsKt.getOrNull(newItems, popupShape.currentIndex);
                    BaseScreenController currentController;
                    if (currentItem != null) {
                        currentController = currentItem.viewController;
                    } else {
                        currentController = null;
                    }
                    if (currentController instanceof SegmentLifecycle) {
                        nextLifecycle = (SegmentLifecycle) currentController;
                    }
                    if (nextLifecycle != null) {
                        nextLifecycle.onPageActivated();
                    }
                    Integer lastSelected = popupShape.lastSelectedIndex;
                    // Skips the listener when lastSelectedIndex already equals position, so the
                    // same page is not reported twice in a row. A null lastSelectedIndex always
                    // reports.
                    if (lastSelected == null || lastSelected.intValue() != position) {
                        popupShape.lastSelectedIndex = position;
                        Function1 onPageSelected = popupShape.onPageSelected;
                        if (onPageSelected != null) {
                            onPageSelected.invoke(position);
                        }
                    }
                } else {
                    // This runs on every scroll event that is not a settle onto a new page, so the
                    // current page can receive onPageDeactivated many times in a row while scrolling
                    // and onPageActivated when it settles back on the same page.
                    List<SegmentedItem> items = popupShape.getItems();
                    SegmentedItem currentItem = (SegmentedItem) CollectionsKt.getOrNull(items, popupShape.currentIndex);
                    BaseScreenController currentController;
                    if (currentItem != null) {
                        currentController = currentItem.viewController;
                    } else {
                        currentController = null;
                    }
                    if (currentController instanceof SegmentLifecycle) {
                        nextLifecycle = (SegmentLifecycle) currentController;
                    }
                    if (nextLifecycle != null) {
                        if (currentOffset == positionFloat) {
                            nextLifecycle.onPageActivated();
                        } else {
                            nextLifecycle.onPageDeactivated();
                        }
                    }
                }
                Function2 onPageScrolled = popupShape.onPageScrolled;
                if (onPageScrolled != null) {
                    onPageScrolled.invoke(position, popupShape.getCurrentOffset());
                }
                PagerController indicator = popupShape.indicatorView;
                float currentOffset1 = popupShape.getCurrentOffset();
                Integer targetIndex = popupShape.getTargetIndex();
                // Uses defaultTargetIndex as the target when getTargetIndex returns null.
                indicator.updatePosition(position, currentOffset1, targetIndex != null ? targetIndex.intValue() : popupShape.defaultTargetIndex, false, popupShape.isProgrammaticScroll);
                Float currentValue = (Float) popupShape.pageCornerValues.get(position);
                float abs = Math.abs(currentValue != null ? currentValue.floatValue() : 0.0f);
                Float nextValue = (Float) popupShape.pageCornerValues.get(position + 1);
                // Blends the absolute corner values of this page and the next by positionOffset,
                // with missing entries counting as 0. For example, values 0 and 8 at offset 0.25
                // give 0.75*0 + 0.25*8 = 2, which is above 0. Any nonzero offset also passes, so
                // corners show throughout a scroll and only the idle handler hides them.
                if (Math.abs(nextValue != null ? nextValue.floatValue() : 0.0f) * positionOffset + (1 - positionOffset) * abs > 0.0f || positionOffset != 0.0f) {
                    popupShape.getReversedCornerView().showCorners();
                }
                return;
            }
            default:
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.owner) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    /**
     * Builds kind 1 with an empty callback list of initial capacity 3.
     */
    public PageChangeDispatcher() {
        super();
        this.kind = 1;
        this.owner = new ArrayList<ViewPager2.OnPageChangeCallback>(3);
    }

    @Override
    public void onPageSelected(int i2) {
        // Kind 0 ignores selection events and instead detects selection in onPageScrolled when the
        // pager settles on a new page.
        switch (this.kind) {
            case 1:
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.owner) {
                        callback.onPageSelected(i2);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                return;
        }
    }
}
