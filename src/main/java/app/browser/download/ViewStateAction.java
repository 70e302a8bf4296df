/*
 * No-argument callbacks on the browser fragment, chosen by kind. Kinds 0 to 3 are the four
 * callbacks that kind 4 passes to the header view. Kind 0 swaps the live WebView for a still
 * snapshot, kinds 1 and 2 clear and set the blur overlay color, and kind 3 brings the WebView
 * back. Kind 4 returns the built header and other kinds return a dapp WebView loader or null; the
 * rest return Unit.
 */
package app.browser.download;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.webkit.WebView;

import app.core.ViewUtils;

import activity.AccountRegistry;

import kotlin.Unit;

import java.util.List;

import dapp.WebViewLoader;

import app.ui4.BlurOverlayView;
import app.ui4.BlurBackgroundView;

import app.browser.header.MinimizableHeaderView;

import wallet.PayConfig;

import kotlin.jvm.functions.Function0;

public final class ViewStateAction implements Function0 {
    public final int kind;
    public final BrowserFragment host;

    public ViewStateAction(BrowserFragment browser, int i1) {
        kind = i1;
        host = browser;
    }

    @Override
    public final Object invoke() {
        int which = kind;
        WebViewLoader loader = null;
        Unit unit = Unit.INSTANCE;
        BrowserFragment browser = host;
        switch (which) {
            case 0:
                {
                    // Minimized: show a snapshot in place of the live page
                    ValueAnimator animator = browser.minimizeAnimator;
                    // Any running animator is cancelled and dropped first. The layout is then
                    // refreshed so that the bitmap captured from contentView matches the current
                    // layout.
                    if (animator != null) {
                        animator.cancel();
                    }
                    browser.minimizeAnimator = null;
                    browser.refreshLayout();
                    browser.getSnapshotView().setImageBitmap(ViewUtils.captureBitmap(browser.contentView));
                    browser.getSnapshotView().setVisibility(0);
                    // Visibility 0 is VISIBLE and 8 is GONE, so the snapshot shows and the WebView
                    // leaves the layout.
                    browser.getWebView().setVisibility(8);
                    return unit;
                }
            case 1:
                {
                    BlurOverlayView overlay = browser.blurOverlay;
                    if (overlay != null) {
                        // Null clears the overlay color on both blur views, and kind 2 restores
                        // browser.overlayColor.
                        overlay.setBlurOverlayColor(null);
                    }
                    BlurBackgroundView background = browser.blurBackground;
                    if (background != null) {
                        background.setBlurOverlayColor(null);
                    }
                    return unit;
                }
            case 2:
                {
                    BlurOverlayView overlay = browser.blurOverlay;
                    if (overlay != null) {
                        overlay.setBlurOverlayColor(browser.overlayColor);
                    }
                    BlurBackgroundView background = browser.blurBackground;
                    if (background != null) {
                        background.setBlurOverlayColor(browser.overlayColor);
                    }
                    return unit;
                }
            case 3:
                {
                    browser.refreshLayout();
                    // Showing the WebView is posted to the root view so it runs after the layout
                    // refresh. WebViewRunnable kind 1 then hides the snapshot.
                    browser.requireRootView().post(new WebViewRunnable(browser, 1));
                    return unit;
                }
            case 4:
                {
                    BrowserFragment browser1 = host;
                    PayConfig config = browser1.config;
                    List tabs = config.tabs;
                    String title = config.headerTitle;
                    boolean flag = config.headerFlag;
                    ViewStateAction minimizedAction = new ViewStateAction(browser1, 0);
                    ViewStateAction overlayReset = new ViewStateAction(browser1, 1);
                    ViewStateAction overlaySet = new ViewStateAction(browser1, 2);
                    ViewStateAction restoreAction = new ViewStateAction(browser1, 3);
                    MinimizableHeaderView header = new MinimizableHeaderView(browser1, tabs, title, flag,
                            minimizedAction, overlayReset, overlaySet, restoreAction);
                    // The header starts with the fragment's current title. A configured iconUrl is
                    // set here, and onReceivedIcon then leaves it alone.
                    header.updateTitle(browser1.title, false);
                    String iconUrl = config.iconUrl;
                    if (iconUrl != null) {
                        header.setIconUrl(iconUrl);
                    }
                    // Returns the header itself rather than Unit.
                    return header;
                }
            default:
                {
                    PayConfig config = browser.config;
                    try {
                        // A loader is built only when injectDapp is set, and it needs an active
                        // address. checkNotNull throws when there is none, and that error or any
                        // other Throwable is swallowed, so null is returned.
                        if (config.injectDapp) {
                            WebView view = browser.getWebView();
                            AccountRegistry registry = AccountRegistry.INSTANCE;
                            String s1 = AccountRegistry.getActiveAddress();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(s1);
                            Uri uri = Uri.parse(config.url);
                            // Loader errors are shown as an error dialog through
                            // ConstraintOrErrorAction kind 1.
                            ConstraintOrErrorAction onError = new ConstraintOrErrorAction(browser, 1);
                            loader = new WebViewLoader(view, s1, uri, onError);
                        }
                    } catch (Throwable e) {}
                    return loader;
                }
        }
    }
}
