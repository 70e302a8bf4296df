/*
 * Gathers the explore screen's callbacks into one Function1, and each instance is bound to one
 * ExploreFragment and one case number at construction. invoke casts its argument to the type its
 * case expects. It then either lays out the fragment's container and header, or opens content: a
 * BrowserFragment as the root of a new NavigationController presented over the activity, an
 * external VIEW intent, a pending request, or a SoltaToController pushed onto the current tab's
 * controller. Each case ends by returning Unit.INSTANCE.
 */
package app.explore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.browser.download.BrowserFragment;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;
import app.nav.TabBarController;
import app.torrerel.air.walletcore.models.MExploreHistory;
import app.torrerel.air.walletcore.moshi.ApiDapp;

import soltaTo.SoltaToController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui3.ConstraintAligner;
import app.ui3.ContainerView;

import widgets.PageHeader;

import wallet.ActionMenuItem;
import wallet.PayConfig;
import wallet.WalletRequest;
import wallet.WalletSelection;

/**
 * One Function1 whose classId picks the handler: 0 and 1 set layout constraints, 2 opens a dapp, 3
 * opens a visited site, 4 opens a pending request, 5 opens a site of the catalogue, and any other
 * value opens a wallet category.
 */
public final class ExploreCallback implements Function1 {
    /**
     * The case number is not checked. Any value other than 0 to 5 runs the default branch, so that
     * instance must only ever receive a WalletSelection.
     */
    public final int classId;
    /**
     * The fragment whose views, navigation and pending-request state the branches read or change.
     */
    public final ExploreFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        BrowserFragment browserFragment;
        NavigationActivity navigationActivity;
        TabBarController tabBarController;
        switch (this.classId) {
            case 0:
                ConstraintAligner setConstraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
                // Pins every edge of the receiver to the fragment's container view, which is
                // fetched through getValue() on each call.
                ConstraintAligner.alignAllEdges(setConstraints, (ContainerView) this.fragment.containerView.getValue());
                return Unit.INSTANCE;
            case 1:
                ConstraintAligner setConstraints2 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(setConstraints2, "$this$setConstraints");
                PageHeader pageHeader = this.fragment.headerView;
                // headerView must already exist when this runs, because checkNotNull throws while
                // it is still null.
                Intrinsics.checkNotNull(pageHeader);
                int i = ConstraintAligner.ZERO;
                // Zero margins on both axes make the header fill the constraint area horizontally
                // and vertically.
                setConstraints2.alignStartAndEnd(pageHeader, 0.0f);
                PageHeader pageHeader2 = this.fragment.headerView;
                Intrinsics.checkNotNull(pageHeader2);
                setConstraints2.alignTopAndBottom(pageHeader2, 0.0f);
                return Unit.INSTANCE;
            case 2:
                ApiDapp dapp = (ApiDapp) obj;
                // A null dapp only redraws the fragment's content and opens nothing.
                if (dapp == null) {
                    this.fragment.refreshContent();
                    return Unit.INSTANCE;
                }
                String str = dapp.url;
                // Without a URL there is nothing to open, so the dapp is ignored even if it has a
                // deep link.
                if (str == null) {
                    return Unit.INSTANCE;
                }
                if (dapp.deepLink != null) {
                    // Open externally through the system
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    // Any failure to start the activity, such as no app handling the URL, is
                    // caught and the callback still returns Unit.INSTANCE.
                    try {
                        Context navigationActivity2 = this.fragment.getNavigationActivity();
                        if (navigationActivity2 != null) {
                            navigationActivity2.startActivity(intent);
                        }
                    } catch (Exception unused) {
                        return Unit.INSTANCE;
                    }
                } else {
                    ExploreFragment exploreFragment = this.fragment;
                    NavigationActivity navigationActivity3 = exploreFragment.getNavigationActivity();
                    if (navigationActivity3 != null) {
                        Context context = exploreFragment.getContext();
                        NavigationController navigationController = exploreFragment.getWindow();
                        // The browser receives the tab bar of the fragment's window when there is
                        // one, and null otherwise.
                        tabBarController = navigationController != null ? navigationController.getTabBarController() : null;
                        browserFragment = new BrowserFragment(context, tabBarController, new PayConfig(str, dapp.name, dapp.iconUrl, true, true));
                        NavigationController navigationController2 = new NavigationController(navigationActivity3);
                        navigationController2.setRoot(browserFragment);
                        // Nothing is shown when the fragment has no NavigationActivity, because
                        // the whole in-app path sits under that check.
                        navigationActivity3.presentNavigation(navigationController2, PresentAnimation.DEFAULT, true, null);
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 3:
                MExploreHistory.VisitedSite it = (MExploreHistory.VisitedSite) obj;
                Intrinsics.checkNotNullParameter(it, "site");
                String str2 = it.getUrl();
                // Empty and whitespace-only URLs are skipped. The browser is built before the
                // activity is checked, so it is dropped when no NavigationActivity exists.
                if (!StringsKt.isBlank(str2)) {
                    ExploreFragment exploreFragment3 = this.fragment;
                    Context context2 = exploreFragment3.getContext();
                    NavigationController navigationController3 = exploreFragment3.getWindow();
                    tabBarController = navigationController3 != null ? navigationController3.getTabBarController() : null;
                    browserFragment = new BrowserFragment(context2, tabBarController, new PayConfig(str2, it.getTitle(), it.getFavicon(), true, true));
                    ExploreFragment exploreFragment4 = this.fragment;
                    navigationActivity = exploreFragment4.getNavigationActivity();
                    if (navigationActivity != null) {
                        NavigationController navigationController4 = new NavigationController(navigationActivity);
                        navigationController4.setRoot(browserFragment);
                        navigationActivity.presentNavigation(navigationController4, PresentAnimation.DEFAULT, true, null);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                WalletRequest wr = (WalletRequest) obj;
                Intrinsics.checkNotNullParameter(wr, "it");
                // The pending request is cleared first, so it is consumed even when a missing URL
                // or result URI stops it from opening.
                this.fragment.pendingRequest = null;
                String str3 = wr.url;
                if (str3 == null || str3.length() == 0) {
                    return Unit.INSTANCE;
                }
                // resultUri is read through getValue(), and a null URI ends the call without
                // opening anything.
                Uri uri = (Uri) wr.resultUri.getValue();
                if (uri == null) {
                    return Unit.INSTANCE;
                }
                this.fragment.openPendingRequest(wr, uri);
                return Unit.INSTANCE;
            case 5:
                // A site of the catalogue: one that opens outside the wallet goes to the system, any
                // other to the in-app browser, which records the visit.
                ActionMenuItem site = (ActionMenuItem) obj;
                if (site.isLocal || site.isHandled()) {
                    try {
                        // Any exception here is caught and ignored, including one from a null
                        // navigation activity or from an intent that nothing handles.
                        this.fragment.getNavigationActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(site.url)));
                    } catch (Exception unused) {
                    }
                } else {
                    // The site's URL, title and icon go to the fragment's show method inside a
                    // PayConfig.
                    this.fragment.show(new PayConfig(site.url, site.title, site.iconUrl, true, true));
                }
                return Unit.INSTANCE;
            default:
                WalletSelection selection = (WalletSelection) obj;
                Intrinsics.checkNotNullParameter(selection, "it");
                // The controller is built before the navigation chain is checked. It is pushed
                // only when the window, its tab bar and that tab's current controller all exist,
                // and is discarded otherwise.
                SoltaToController soltaToController = new SoltaToController(this.fragment.getContext(), selection);
                NavigationController navigationController5 = this.fragment.getWindow();
                if (!(navigationController5 == null || (tabBarController = navigationController5.getTabBarController()) == null)) {
                    NavigationController currentController = tabBarController.getCurrentController();
                    if (currentController != null) {
                        currentController.push(soltaToController, true, null);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public ExploreCallback(ExploreFragment exploreFragment, int i) {
        this.classId = i;
        this.fragment = exploreFragment;
    }
}
