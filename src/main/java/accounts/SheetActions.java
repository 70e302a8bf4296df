/*
 * Wraps five sheet-level actions for AccountsListView in one no-argument callback, chosen by the
 * kind fixed at construction. The actions are expanding the header by animation, smoothly
 * scrolling the list to position 0, removing the context menu, refreshing layout sizes, and
 * collapsing. The expand path sets isPaused, which SheetStateCallback kind 0 reads and clears when
 * the header turns expanded.
 */
package accounts;

import app.ui4.CutoutView;

import accountpopup.ActionLambda;
import header.SheetMode;
import accountpopup.HeaderView;

import kotlin.Unit;

import swipe.AnimationState;
import swipe.SwipeController;

import app.core.ViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import app.ui3.ContainerView;

public final class SheetActions implements Function0 {
    public final AccountsListView sheet;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                    AccountsListView mAccountsView = sheet;
                    ContainerView mRecyclerView = mAccountsView.recyclerView;
                    HeaderView mHeaderView = mAccountsView.headerView;

                    // 仅当不是展开态且高度允许展开时才执行
                    if ((mHeaderView.getMode() != SheetMode.Expanded)
                            && mHeaderView.getCanExpandForHeight()) {
                        // While isPaused is set, SheetStateCallback kind 0 scrolls by 0 instead of
                        // by the header difference, and then clears the flag.
                        mAccountsView.isPaused = true;

                        // The start offset is the height the header gains on expanding. For
                        // example, expanded content 400 px minus collapsed 160 px gives 240. The
                        // cast truncates any fraction toward zero.
                        int expandedContentMax = (int)
                                (mHeaderView.getExpandedContentHeight()
                                        - mHeaderView.getCollapsedHeight());

                        SwipeController pagerSwipeView = mRecyclerView.swipeController;
                        // Without a swipe controller no animation runs, but isPaused stays set and
                        // scrolling is still stopped below.
                        if (pagerSwipeView != null) {
                            AnimationState state = pagerSwipeView.animationState;
                            state.startOffset = expandedContentMax;
                            // The animation state is filled in and marked running before it is
                            // handed to runAnimation.
                            state.duration = 250L;                                                              // 动画时长 250ms
                            state.running = true;
                            pagerSwipeView.runAnimation(state);
                        }

                        mRecyclerView.stopScroll();
                    }

                    return Unit.INSTANCE;
            }
            case 1:
                    sheet.recyclerView.smoothScrollToPosition(0);
                    break;
            case 2: {
                    AccountsListView mAccountsView = sheet;
                    CutoutView contextMenu = mAccountsView.contextMenu;
                    // Nothing happens when no context menu is present. Otherwise fadeOut receives
                    // the menu together with an ActionLambda that holds both the sheet and the
                    // menu.
                    if (contextMenu != null) {
                        ViewExtensionsKt.fadeOut(contextMenu, 300L, 0.0f,
                                new ActionLambda(12, mAccountsView, contextMenu));
                    }
                    return Unit.INSTANCE;
            }
            case 3: {
                    AccountsListView mAccountsView = sheet;
                    // Overscroll is refreshed first, then container height, and only then is a
                    // relayout requested.
                    mAccountsView.updateOverscroll();
                    mAccountsView.updateContainerHeight();
                    mAccountsView.requestRelayout();
                    break;
            }
            default: {
                    // Every kind other than 0 to 3, negative values included, lands here and fires
                    // onCollapse.
                    AccountsListView accountsPager = sheet;

                    accountsPager.onCollapse.invoke();
                    break;
            }
        }
        return Unit.INSTANCE;
    }

    public final int kind;

    public SheetActions(AccountsListView accountsListView, int value) {
        kind = value;
        sheet = accountsListView;
    }
}
