/*
 * Scroll listener that forwards scroll changes of one ScrollView to the screen owning it, with the
 * screen's class chosen by type. Most types just call bindScrollView with the view cast to
 * ConstraintEntry. Type 2 instead notifies a SwapFragment with the current scroll offset and shows
 * its header separator while scrolled. The default type binds a PortfolioFragment, clears its
 * selected entry and switches its popup menu view between the top and scrolled states.
 */
package app.ui.tabs;

import android.view.View;
import android.widget.ScrollView;

import addaccount.AddAccountOptionsScreen;
import app.animation2.SettingsScreen;
import app.chart2.PortfolioFragment;
import app.dapp.ui.SwapFragment;
import app.nav.BaseScreenController;
import app.swap.SwapSummary;
import app.ui3.ConstraintEntry;
import app.ui3.PopupMenuView;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    // Selects which screen type this listener forwards to.
    public final int type;
    public final ScrollView scrollView;
    public final BaseScreenController screen;

    /**
     * The type must match the controller's actual class, and for every type except 2 the scroll
     * view must be a ConstraintEntry; otherwise a cast fails on the first scroll.
     */
    public ScrollChangeListener(BaseScreenController baseScreenController, ScrollView scrollView, int i) {
        this.type = i;
        this.screen = baseScreenController;
        this.scrollView = scrollView;
    }

    /**
     * i2 is the new vertical scroll position (scrollY), which is what type 2 and the default
     * branch test.
     */
    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        switch (this.type) {
            case 0:
                ((AttributeValue) this.screen).bindScrollView((ConstraintEntry) this.scrollView);
                return;
            case 1:
                ((SettingsScreen) this.screen).bindScrollView((ConstraintEntry) this.scrollView);
                return;
            case 2:
                SwapFragment swapFragment = (SwapFragment) this.screen;
                swapFragment.getClass();
                ScrollView scrollView = this.scrollView;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scrollView, "scrollView");
                swapFragment.onScrolled(scrollView, scrollView.getScrollY());
                // Any positive offset, even 1 px, shows the separator; at offset 0 it is hidden.
                if (i2 > 0) {
                    swapFragment.getHeader().showSeparator();
                    return;
                } else {
                    swapFragment.getHeader().hideSeparator();
                    return;
                }
            case 3:
                ((AddAccountOptionsScreen) this.screen).bindScrollView((ConstraintEntry) this.scrollView);
                return;
            case 4:
                // Types 4, 6 and 7 call the base controller's bindScrollView without any cast on
                // the screen.
                this.screen.bindScrollView((ConstraintEntry) this.scrollView);
                return;
            case 5:
                ((SwapSummary) this.screen).bindScrollView((ConstraintEntry) this.scrollView);
                return;
            case 6:
                this.screen.bindScrollView((ConstraintEntry) this.scrollView);
                return;
            case 7:
                this.screen.bindScrollView((ConstraintEntry) this.scrollView);
                return;
            default:
                PortfolioFragment portfolioFragment = (PortfolioFragment) this.screen;
                portfolioFragment.bindScrollView((ConstraintEntry) this.scrollView);
                PopupMenuView popupMenuView = portfolioFragment.popupMenuView;
                // Every scroll event clears the portfolio's selected entry before the menu view
                // reacts.
                portfolioFragment.setSelectedEntry(null);
                // Only scrollY 0 counts as top; any other value puts the menu view in its
                // scrolled-down state.
                if (i2 == 0) {
                    popupMenuView.onScrolledToTop();
                    return;
                } else {
                    popupMenuView.onScrolledDown();
                    return;
                }
        }
    }
}
