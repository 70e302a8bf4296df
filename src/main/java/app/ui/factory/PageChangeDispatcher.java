package app.ui.factory;

import app.ui.animation.PagerController;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import jl.o_2;

import app.nav.BaseScreenController;

import vl.a_2;
import vl.b_2;
import vl.c_2;

/**
 * Kind 0 drives one PopupShape. Kind 1 fans every event out to an owned list of r3.i callbacks.
 */
public final class PageChangeDispatcher extends r3.i {
    // 0: drives a PopupShape, 1: fans events out to a list of callbacks
    public final int kind;
    public final Object owner;

    public PageChangeDispatcher(PopupShape popupShape) {
        super();
        this.kind = 0;
        this.owner = popupShape;
    }

    @Override
    public final void a(int i2) {
        switch (this.kind) {
            case 0:
                PopupShape popupShape = (PopupShape) this.owner;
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
                try {
                    // Adding or removing a callback while this loop runs surfaces as
                    // IllegalStateException, wrapping the ConcurrentModificationException.
                    for (r3.i callback : (ArrayList<r3.i>) this.owner) {
                        callback.a(i2);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public final void b(float positionOffset, int position, int positionOffsetPixels) {
        switch (this.kind) {
            case 0: {
                PopupShape popupShape = (PopupShape) this.owner;
                // onDragScroll fires only while both notifyDragScroll and the indicator's dragging
                // flag are set.
                if (popupShape.notifyDragScroll && popupShape.indicatorView.isDragging) {
                    a_2 onDragScroll = popupShape.onDragScroll;
                    if (onDragScroll != null) {
                        onDragScroll.a();
                    }
                }
                float positionFloat = position;
                popupShape.setCurrentOffset(positionFloat + positionOffset);
                float currentOffset = popupShape.getCurrentOffset();
                SegmentLifecycle nextLifecycle = null;
                // Settled on a new page: deactivate the old one, activate the new one
                if (currentOffset == positionFloat && popupShape.currentIndex != position) {
                    List<SegmentedItem> items = popupShape.getItems();
                    // The old page is looked up before currentIndex changes, so it is deactivated
                    // before the new page is activated. A missing item, or a controller that is
                    // not a SegmentLifecycle, is skipped.
                    SegmentedItem previousItem = (SegmentedItem) o_2.G(popupShape.currentIndex, items);
                    BaseScreenController previousController;
                    if (previousItem != null) {
                        previousController = previousItem.viewController;
                    } else {
                        previousController = null;
                    }
                    SegmentLifecycle previousLifecycle;
                    if (previousController instanceof SegmentLifecycle) {
                        previousLifecycle = (SegmentLifecycle) previousController;
                    } else {
                        previousLifecycle = null;
                    }
                    if (previousLifecycle != null) {
                        previousLifecycle.onPageDeactivated();
                    }
                    popupShape.currentIndex = position;
                    List<SegmentedItem> newItems = popupShape.getItems();
                    SegmentedItem currentItem = (SegmentedItem) o_2.G(popupShape.currentIndex, newItems);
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
                    // onPageSelected fires only when the position differs from the last one
                    // reported, so settling again on the same page does not repeat it.
                    if (lastSelected == null || lastSelected.intValue() != position) {
                        popupShape.lastSelectedIndex = position;
                        b_2 onPageSelected = popupShape.onPageSelected;
                        if (onPageSelected != null) {
                            onPageSelected.g(position);
                        }
                    }
                } else {
                    // This runs on every scroll event that is not a settle onto a new page, so the
                    // current page can receive onPageDeactivated many times in a row.
                    List<SegmentedItem> items = popupShape.getItems();
                    SegmentedItem currentItem = (SegmentedItem) o_2.G(popupShape.currentIndex, items);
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
                        nextLifecycle.onPageDeactivated();
                    }
                }
                c_2 onPageScrolled = popupShape.onPageScrolled;
                if (onPageScrolled != null) {
                    onPageScrolled.x(position, popupShape.getCurrentOffset());
                }
                PagerController indicator = popupShape.indicatorView;
                float currentOffset1 = popupShape.getCurrentOffset();
                Integer targetIndex = popupShape.getTargetIndex();
                // A null target index falls back to defaultTargetIndex.
                indicator.updatePosition(position, currentOffset1, targetIndex != null ? targetIndex.intValue() : popupShape.defaultTargetIndex, false, popupShape.isProgrammaticScroll);
                Float currentValue = (Float) popupShape.pageCornerValues.get(position);
                float abs = Math.abs(currentValue != null ? currentValue.floatValue() : 0.0f);
                Float nextValue = (Float) popupShape.pageCornerValues.get(position + 1);
                // This interpolates the absolute corner values of this page and the next; for
                // example, 0 and 8 at offset 0.25 gives 2. Any nonzero offset also shows corners,
                // so hiding happens only on scroll state 0.
                if (Math.abs(nextValue != null ? nextValue.floatValue() : 0.0f) * positionOffset + (1 - positionOffset) * abs > 0.0f || positionOffset != 0.0f) {
                    popupShape.getReversedCornerView().showCorners();
                }
                return;
            }
            default:
                try {
                    for (r3.i callback : (ArrayList<r3.i>) this.owner) {
                        callback.b(positionOffset, position, positionOffsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    public PageChangeDispatcher() {
        super();
        this.kind = 1;
        // Starts the kind-1 callback list with an initial capacity of 3.
        this.owner = new ArrayList<r3.i>(3);
    }

    @Override
    public void c(int i2) {
        switch (this.kind) {
            case 1:
                try {
                    for (r3.i callback : (ArrayList<r3.i>) this.owner) {
                        callback.c(i2);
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
