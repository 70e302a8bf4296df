package app.ui.factory;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.ui.animation.PagerController;
import app.ui3.ConstraintAligner;
import app.ui3.NftUiState;
import app.ui3.ThemedConstraintLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The segmented pager: a strip of tabs (PagerController) in a header above a ViewPager2 whose
 * pages are the view controllers of the SegmentedItems. The strip's indicator follows the pager
 * while it scrolls (PageChangeDispatcher), and a tap on a tab scrolls to that page. Pages that are
 * SegmentLifecycles hear when they are attached, activated and deactivated.
 */
public class PopupShape extends ThemedConstraintLayout {
    public final NavigationController navigationController;
    public final List<SegmentedItem> items = new ArrayList<>();
    /** Height of the tab header; compact headers are 38 dp. */
    public final int headerHeight;
    /** Space above the tab header. */
    public final int topSpacing;
    /** (position, offset) while the pages scroll; offset is position plus the fraction. */
    public final Function2 onPageScrolled;
    /** The page the pager settled on. */
    public final Function1 onPageSelected;
    /** When set, the header shows a close button that runs it. */
    public final Function0 onClose;
    /** Runs while the user drags the pages, once setDragAllowed(true). */
    public final Function0 onDragScroll;
    /** Run by a vertical fling on the header, up and down, once setDragAllowed(true). */
    public final Function0 onExpand;
    public final Function0 onCollapse;
    public int currentIndex;
    public Integer lastSelectedIndex;
    /** The tab the indicator heads for when no tab was tapped. */
    public final int defaultTargetIndex;
    /** The tab tapped last, until the user drags the pages. */
    public Integer targetIndex;
    public boolean isProgrammaticScroll;
    public boolean notifyDragScroll;
    public boolean compact;
    public boolean clipContent = true;
    public boolean tabsVisible = true;
    public boolean isSetUp;
    public float currentOffset;
    /** Corner value per page position: the content shows rounded corners while it is above 0. */
    public final HashMap<Integer, Float> pageCornerValues = new HashMap<>();
    public final PagerController indicatorView;
    public final View headerView;
    /** The tab strip (the header view), as the first-commit constraint blocks name it. */
    public final View tabBar;
    /** The pager is laid out under the system bars: the tab strip's top margin adds their top inset. */
    public boolean edgeToEdge;
    /** The tab strip is a compact 38 dp bar centred vertically in the header's height. */
    public boolean centerTabBar;
    public final PageAdapter pagerAdapter;
    public final Lazy viewPager = LazyKt.lazy(new ViewFactory(this, 0));
    public final Lazy actionsContainer = LazyKt.lazy(new ViewFactory(this, 2));
    public final Lazy placeholder = LazyKt.lazy(new ViewFactory(this, 3));
    public final Lazy closeButton = LazyKt.lazy(new ViewFactory(this, 4));
    public final Lazy contentView = LazyKt.lazy(new ViewFactory(this, 5));
    public final Lazy headerContainer = LazyKt.lazy(new ViewFactory(this, 6));

    /**
     * The mask is the default-argument mask of the original constructor: the defaulted arguments
     * arrive as 0 or null here, and a header height of 0 means the default 48 dp.
     */
    public PopupShape(NavigationController navigationController, List<SegmentedItem> items, int selectedIndex, int headerHeight, int topSpacing, Function2 onPageScrolled, Function1 onPageSelected, Function0 onClose, Function0 onDragScroll, Function0 onExpand, Function0 onCollapse, int mask) {
        super(navigationController.getContext());
        this.navigationController = navigationController;
        this.items.addAll(items);
        this.currentIndex = selectedIndex;
        this.defaultTargetIndex = selectedIndex;
        this.currentOffset = selectedIndex;
        this.headerHeight = headerHeight != 0 ? headerHeight : DensityUtils.dp(48);
        this.topSpacing = topSpacing;
        this.onPageScrolled = onPageScrolled;
        this.onPageSelected = onPageSelected;
        this.onClose = onClose;
        this.onDragScroll = onDragScroll;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.pagerAdapter = new PageAdapter(this);
        this.indicatorView = new PagerController(getContext());
        this.indicatorView.selectedIndex = selectedIndex;
        this.indicatorView.listener = index -> selectPage(index, true);
        this.headerView = this.indicatorView;
        this.tabBar = this.headerView;
    }

    public final List<SegmentedItem> getItems() {
        return this.items;
    }

    public final float getCurrentOffset() {
        return this.currentOffset;
    }

    public final void setCurrentOffset(float offset) {
        this.currentOffset = offset;
    }

    public final Integer getTargetIndex() {
        return this.targetIndex;
    }

    public final ReversedCornerView getReversedCornerView() {
        return (ReversedCornerView) this.contentView.getValue();
    }

    /** Height the tab header takes above the pages, 0 while the tabs are hidden or attached elsewhere. */
    public final int getNavHeight() {
        if (!this.tabsVisible || (this.headerContainer.isInitialized() && ((View) this.headerContainer.getValue()).getParent() != this)) {
            return 0;
        }
        return (this.compact ? DensityUtils.dp(38) : this.headerHeight) + this.topSpacing;
    }

    public static ViewPager2 accessViewPager(PopupShape popupShape) {
        return (ViewPager2) popupShape.viewPager.getValue();
    }

    /** The frame the pages are shown in (kind 5 of ViewFactory). */
    public static ReversedCornerView createContentView(PopupShape popupShape) {
        ReversedCornerView view = new ReversedCornerView(popupShape.getContext());
        view.setClipChildren(popupShape.clipContent);
        view.setClipToPadding(popupShape.clipContent);
        return view;
    }

    /** The user took over the pages: the indicator follows the drag instead of a tapped tab. */
    public static void onUserDragStarted(PopupShape popupShape) {
        popupShape.targetIndex = null;
        popupShape.isProgrammaticScroll = false;
    }

    public static void onCloseClick(PopupShape popupShape) {
        if (popupShape.onClose != null) {
            popupShape.onClose.invoke();
            return;
        }
        new ViewFactory(popupShape, 8).invoke();
    }

    /** Goes back within the navigation when there is a screen to go back to, else closes. */
    public static void onBackClick(PopupShape popupShape) {
        if (popupShape.navigationController.getViewControllers().size() > 1) {
            new ViewFactory(popupShape, 10).invoke();
        } else {
            onCloseClick(popupShape);
        }
    }

    /** The close button at the end of the header, vertically centred. */
    public static void applyPrimaryConstraints(NftUiState button, PopupShape popupShape, ConstraintAligner aligner) {
        aligner.alignEnd(button, 8.0f);
        aligner.alignTopAndBottom(button, 0.0f);
    }

    /** The placeholder at the start of the header, as big as the close button, keeps the tabs centred. */
    public static void applySecondaryConstraints(NftUiState button, PopupShape popupShape, ConstraintAligner aligner) {
        View placeholder = (View) popupShape.placeholder.getValue();
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        params.width = button.getLayoutParams().width;
        params.height = button.getLayoutParams().height;
        placeholder.setLayoutParams(params);
        aligner.alignStart(placeholder, 8.0f);
        aligner.alignTopAndBottom(placeholder, 0.0f);
    }

    /** A page's view fills the host of page index. */
    public static void applyConstraints(View view, PopupShape popupShape, int index, ConstraintAligner aligner) {
        ConstraintAligner.alignAllEdges(aligner, view);
    }

    /** Taps the tab at position (TabbedViewConstraints kind 2): the pages scroll there, animated. */
    public static Unit selectTab(PopupShape popupShape, int position) {
        popupShape.selectPage(position, true);
        return Unit.INSTANCE;
    }

    /** The pager fills the pages' frame (kind 3). */
    public static void constrainPager(PopupShape popupShape, ConstraintAligner aligner) {
        ConstraintAligner.alignAllEdges(aligner, accessViewPager(popupShape));
    }

    /** The header spans the width at the top, below topSpacing (kind 5). */
    public static void constrainTitle(PopupShape popupShape, ConstraintAligner aligner) {
        View header = (View) popupShape.headerContainer.getValue();
        aligner.alignTopWithMargin(header, popupShape.topSpacing);
        aligner.alignStartAndEnd(header, 0.0f);
    }

    /** The placeholder at the start of the header's actions (kind 6). */
    public static void constrainSubtitle(PopupShape popupShape, ConstraintAligner aligner) {
        applySecondaryConstraints((NftUiState) popupShape.closeButton.getValue(), popupShape, aligner);
    }

    /** The pages' frame right under the header, down to the bottom (kind 7). */
    public static void constrainDivider(PopupShape popupShape, ConstraintAligner aligner) {
        View content = popupShape.getReversedCornerView();
        aligner.connectTopToBottom(content, (View) popupShape.headerContainer.getValue(), 0.0f);
        aligner.alignStartAndEnd(content, 0.0f);
        aligner.alignBottom(content, 0.0f);
    }

    /** The pages' frame fills the pager while the tab header is hidden (kind 8). */
    public static void constrainShadow(PopupShape popupShape, ConstraintAligner aligner) {
        ConstraintAligner.alignAllEdges(aligner, popupShape.getReversedCornerView());
    }

    /** The tab strip centred in the header's frame, over its full height (kind 9). */
    public static void constrainIndicator(PopupShape popupShape, ConstraintAligner aligner) {
        aligner.centerHorizontally(popupShape.tabBar, 0.0f);
        aligner.alignTopAndBottom(popupShape.tabBar, 0.0f);
    }

    /** The actions area lies over the header, as tall and as wide as it (kind 10). */
    public static void constrainActions(PopupShape popupShape, ConstraintAligner aligner) {
        View header = (View) popupShape.headerContainer.getValue();
        View actions = (View) popupShape.actionsContainer.getValue();
        aligner.connectTopToTop(actions, header, 0.0f);
        aligner.connectBottomToBottom(actions, header, 0.0f);
        aligner.alignStartAndEnd(actions, 0.0f);
    }

    /** The close button at the end of the header's actions (every other kind). */
    public static void constrainBackground(PopupShape popupShape, ConstraintAligner aligner) {
        applyPrimaryConstraints((NftUiState) popupShape.closeButton.getValue(), popupShape, aligner);
    }

    /** Builds the views once: header with the tabs (and close button), pages below. */
    public static void applyDefaults(PopupShape popupShape) {
        if (popupShape.isSetUp) {
            return;
        }
        popupShape.isSetUp = true;
        ReversedCornerView content = popupShape.getReversedCornerView();
        content.addView(accessViewPager(popupShape), new FrameLayout.LayoutParams(-1, -1));
        popupShape.addView(content, new ConstraintLayout.LayoutParams(0, 0));
        View header = (View) popupShape.headerContainer.getValue();
        header.setId(View.generateViewId());
        popupShape.addView(header, new ConstraintLayout.LayoutParams(0, -2));
        if (popupShape.onClose != null) {
            ThemedConstraintLayout actions = (ThemedConstraintLayout) popupShape.actionsContainer.getValue();
            NftUiState button = (NftUiState) popupShape.closeButton.getValue();
            int size = DensityUtils.dp(40);
            actions.addView((View) popupShape.placeholder.getValue(), new ConstraintLayout.LayoutParams(size, size));
            actions.addView(button, new ConstraintLayout.LayoutParams(size, size));
            button.setOnClickListener(new ActionClickListener(new ViewFactory(popupShape, 7), 0));
            actions.setConstraints(new ControllerCallback(button, popupShape, 0));
            actions.setConstraints(new ControllerCallback(button, popupShape, 1));
            popupShape.addView(actions, new ConstraintLayout.LayoutParams(0, 0));
        }
        GestureDetector detector = new GestureDetector(popupShape.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return popupShape.notifyDragScroll;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!popupShape.notifyDragScroll || Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                Function0 action = velocityY < 0 ? popupShape.onExpand : popupShape.onCollapse;
                if (action != null) {
                    action.invoke();
                }
                return true;
            }
        });
        header.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        List<PagerController.Item> tabs = new ArrayList<>();
        for (SegmentedItem item : popupShape.items) {
            tabs.add(new PagerController.Item(titleOf(item), null));
        }
        popupShape.indicatorView.setItems(tabs);
        accessViewPager(popupShape).setCurrentItem(popupShape.currentIndex, false);
        popupShape.refreshLayout();
    }

    /** Moves the pager's tab header out of the pager into host, e.g. a toolbar row. */
    public static void attachTo(PopupShape popupShape, LinearLayout host) {
        View header = (View) popupShape.headerContainer.getValue();
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        host.addView(header, new LinearLayout.LayoutParams(-2, -2));
    }

    public static String titleOf(SegmentedItem item) {
        String tag = item.viewController.getTag();
        return tag != null ? tag : item.identifier;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    /** Moves to page index, animated, as a tap on its tab does. */
    public final void setActiveIndex(int index) {
        selectPage(index, true);
    }

    /** A tap on a tab: scrolls to its page, the indicator heading for that tab. */
    public final void selectPage(int index, boolean animated) {
        if (index < 0 || index >= this.items.size()) {
            return;
        }
        this.targetIndex = index;
        this.isProgrammaticScroll = true;
        accessViewPager(this).setCurrentItem(index, animated);
    }

    /** Lets the user's drags of the pages and flings of the header reach the callbacks. */
    public final void setDragAllowed(boolean allowed) {
        this.notifyDragScroll = allowed;
    }

    public final void setTabsVisible(boolean visible) {
        this.tabsVisible = visible;
        ((View) this.headerContainer.getValue()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Replaces the pages; unless keepIndex the pager goes back to the first one. */
    public final void setItems(List<SegmentedItem> newItems, boolean keepIndex, boolean animated, Function0 onCompletion) {
        this.items.clear();
        this.items.addAll(newItems);
        this.pagerAdapter.notifyDataSetChanged();
        List<PagerController.Item> tabs = new ArrayList<>();
        for (SegmentedItem item : newItems) {
            tabs.add(new PagerController.Item(titleOf(item), null));
        }
        this.indicatorView.setItems(tabs);
        int index = keepIndex ? Math.min(this.currentIndex, Math.max(newItems.size() - 1, 0)) : 0;
        selectPage(index, animated);
        if (onCompletion != null) {
            onCompletion.invoke();
        }
    }

    /** Binds the header's actions area (a screen's buttons): the binder is handed the area; null empties and hides it. */
    public final void setHeaderBinder(Function1 binder) {
        ViewGroup actions = (ViewGroup) this.actionsContainer.getValue();
        for (int i = actions.getChildCount() - 1; i >= 0; i--) {
            View child = actions.getChildAt(i);
            if (this.onClose == null || (child != this.closeButton.getValue() && child != this.placeholder.getValue())) {
                actions.removeViewAt(i);
            }
        }
        actions.setOnClickListener(null);
        if (binder != null) {
            binder.invoke(actions);
        }
        actions.setVisibility(binder != null || this.onClose != null ? View.VISIBLE : View.GONE);
    }

    /** A page's list: while the user drags it, the pager hears a drag scroll (onDragScroll), if it asked to. */
    public final void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && notifyDragScroll && onDragScroll != null) {
                    onDragScroll.invoke();
                }
            }
        });
    }

    /** Lays the header and the pages out again, e.g. after the tabs were shown or hidden. */
    public final void refreshLayout() {
        View header = (View) this.headerContainer.getValue();
        ReversedCornerView content = getReversedCornerView();
        setConstraints(aligner -> {
            if (header.getParent() == this) {
                aligner.alignTopWithMargin(header, this.topSpacing);
                aligner.alignStartAndEnd(header, 0.0f);
            }
            if (this.onClose != null && header.getParent() == this) {
                View actions = (View) this.actionsContainer.getValue();
                aligner.connectTopToTop(actions, header, 0.0f);
                aligner.connectBottomToBottom(actions, header, 0.0f);
                aligner.alignStartAndEnd(actions, 0.0f);
            }
            aligner.alignTopWithMargin(content, getNavHeight());
            aligner.alignStartAndEnd(content, 0.0f);
            aligner.alignBottom(content, 0.0f);
            return Unit.INSTANCE;
        });
        requestLayout();
    }

    /** The insets or the layout around the pager changed: lays it and its pages out again. */
    public final void refresh() {
        refreshLayout();
        for (SegmentedItem item : this.items) {
            item.viewController.updateLayout();
        }
        this.indicatorView.updatePosition(this.currentIndex, this.currentOffset, this.currentIndex, true, true);
    }

    /** Builds the views and the pages' views before the pager is first shown. */
    public final void prepare() {
        applyDefaults(this);
        for (SegmentedItem item : this.items) {
            item.viewController.onPreCreate();
        }
    }

    /** The pager's screen is gone: so are its pages. */
    public final void release() {
        for (SegmentedItem item : this.items) {
            item.viewController.onDestroy();
        }
        if (this.viewPager.isInitialized()) {
            accessViewPager(this).setAdapter(null);
        }
    }

    /** One page per item: the item's view controller's view in a host of its own (kind 1). */
    public static final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PopupShape owner;

        public PageAdapter(PopupShape owner) {
            this.owner = owner;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ThemedConstraintLayout host = (ThemedConstraintLayout) new ViewFactory(this.owner, 1).invoke();
            host.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            return new RecyclerView.ViewHolder(host) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThemedConstraintLayout host = (ThemedConstraintLayout) holder.itemView;
            BaseScreenController controller = this.owner.items.get(position).viewController;
            controller.navigationController = this.owner.navigationController;
            View view = controller.getContainer();
            // A page shown for the first time builds its views first.
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0) {
                controller.onPreCreate();
            }
            if (view.getParent() != host) {
                host.removeAllViews();
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                host.addView(view, new ConstraintLayout.LayoutParams(0, 0));
                host.setConstraints(new ViewUpdateCallback(view, this.owner, position));
            }
            if (controller instanceof SegmentLifecycle) {
                ((SegmentLifecycle) controller).onAttached(this.owner);
            }
        }

        @Override
        public int getItemCount() {
            return this.owner.items.size();
        }
    }
}
