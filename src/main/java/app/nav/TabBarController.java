package app.nav;

import android.net.Uri;
import android.view.ViewGroup;

import java.util.List;

import app.browser.header.FloatValueAction;
import app.explore.ExploreFragment;

/**
 * A screen that hosts one navigation per tab behind a tab bar. Navigations hosted in it reach it
 * through NavigationController.getTabBarController.
 */
public interface TabBarController {

    /** The navigation of the selected tab, or null before the tabs are set up. */
    NavigationController getActiveNav();

    NavigationController getNavController();

    List getStackControllers();

    boolean handleBack();

    void fadeOut();

    void fadeIn();

    void presentNav(NavigationController navController, FloatValueAction childrenCaller, FloatValueAction progressInbound);

    void dismissNav(boolean animated);

    boolean isExploreSelected();

    void onExploreAttached(ExploreFragment exploreVC);

    void openExplore(Uri uri);

    boolean isBlurPaused();

    void pauseViews();

    void resumeViews();

    void onChildPushed(BaseScreenController top);

    void onWalletSync();

    void notifyDisappeared();

    ViewGroup getContentContainer();

    int getBottomBarHeight();

    void setupViews();

    boolean isSwipeBackEnabled();

    void clearContent();

    String getAddressText();

    void recycleViews();

    boolean shouldShowNavigationBar();

    boolean isTabBarVisible();

    /**
     * Marks the navigation whose screen takes the tab bar's interaction (its scroll drives the
     * bar); null hands it back to the selected tab.
     */
    default void setTopControllerForInteraction(NavigationController controller) {
    }

    /** Puts the tab bar back to its resting size when the selected screen is scrolled to the top. */
    default void resetBounce() {
    }

    /** Shrinks the selected tab's label back to its icon once its screen is scrolled. */
    default void returnToIcon() {
    }

    // The selected navigation under the names the callers use.

    default NavigationController getTopController() {
        return getActiveNav();
    }

    default NavigationController getCurrentController() {
        return getActiveNav();
    }

    default NavigationController getSelectedController() {
        return getActiveNav();
    }

    default NavigationController selectedController() {
        return getActiveNav();
    }

    default NavigationController selectedNavigation() {
        return getActiveNav();
    }

    default NavigationController getNavigation() {
        return getActiveNav();
    }

    default NavigationController getCurrentNavigation() {
        return getActiveNav();
    }

    /** Scrolling content down hides the tab bar. */
    default void onScrolledDown() {
        fadeOut();
    }

    /** Content scrolled back to its top shows the tab bar again. */
    default void onScrolledToTop() {
        fadeIn();
    }

    default void show() {
        fadeIn();
    }
}
