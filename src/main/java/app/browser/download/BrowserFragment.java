package app.browser.download;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.browser.header.MinimizableHeaderView;
import app.core.ActivityUtils;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.TabBarController;
import app.ui.factory2.ViewFactory;
import app.ui4.BlurBackgroundView;
import app.ui4.BlurOverlayView;

import dapp.WebViewLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import localization.Strings;

import wallet.PayConfig;

/**
 * The in-app browser screen: a WebView under a {@link MinimizableHeaderView}, optionally with the
 * dapp bridge injected. It routes the URLs the page opens (wallet links, phone, SMS and other
 * apps), asks the user for the camera, microphone and location per origin and remembers the
 * answer for this screen, runs the page's file picker, and can be minimized into a bar above the
 * tab bar, showing a snapshot of the page meanwhile.
 */
public final class BrowserFragment extends BaseScreenController {
    public final TabBarController tabBarController;
    public final PayConfig config;
    /** Title shown in the header: the configured one, then the page's. */
    public String title;
    /** Holds the WebView and, while minimized, the snapshot over it. */
    public final FrameLayout contentView;
    public ValueAnimator minimizeAnimator;
    public BlurOverlayView blurOverlay;
    public BlurBackgroundView blurBackground;
    /** Colour of the page's theme, tinting the blur views; null for the default. */
    public Integer overlayColor;
    /** Permission types ("camera", "microphone", "geolocation") granted per origin. */
    public final Map<String, Set<String>> grantedPermissions = new LinkedHashMap<>();
    /** Callback of the page's pending file chooser. */
    public ValueCallback fileChooserCallback;
    /** Visits are not recorded in the explore history. */
    public final boolean historyDisabled;
    public boolean faviconRequested;
    /** Set for a page load that must drop the back history when it finishes. */
    public boolean clearHistoryOnLoad;
    public boolean canGoBack;
    /** How the page's downloads are handled. */
    public final DownloadSettings downloadSettings;

    private final Lazy webViewLazy;
    private final Lazy headerLazy;
    private final Lazy loaderLazy;
    private final Lazy snapshotLazy;

    public BrowserFragment(Context context, TabBarController tabBarController, PayConfig config) {
        super(context);
        this.tabBarController = tabBarController;
        this.config = config;
        this.title = config.title;
        this.historyDisabled = !config.saveInVisitedHistory;
        this.downloadSettings = new DownloadSettings(config.injectDapp);
        this.contentView = new FrameLayout(context);
        this.webViewLazy = LazyKt.lazy(new ViewFactory(18, context, this));
        this.headerLazy = LazyKt.lazy(new ViewStateAction(this, 4));
        this.loaderLazy = LazyKt.lazy(new ViewStateAction(this, 5));
        this.snapshotLazy = LazyKt.lazy(() -> {
            ImageView snapshot = new ImageView(context);
            snapshot.setScaleType(ImageView.ScaleType.FIT_START);
            snapshot.setVisibility(View.GONE);
            return snapshot;
        });
    }

    @Override
    public String getScreenName() {
        return "BrowserFragment";
    }

    public final WebView getWebView() {
        return (WebView) webViewLazy.getValue();
    }

    public final MinimizableHeaderView getHeaderView() {
        return (MinimizableHeaderView) headerLazy.getValue();
    }

    /** The dapp bridge of the page, or null when the page gets none. */
    public final WebViewLoader getPageController() {
        return (WebViewLoader) loaderLazy.getValue();
    }

    public final ImageView getSnapshotView() {
        return (ImageView) snapshotLazy.getValue();
    }

    public final View requireRootView() {
        return getContainer();
    }

    public final NavigationActivity getNavigationActivity() {
        NavigationController window = getWindow();
        return window != null ? window.getActivity() : null;
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        WebView webView = getWebView();
        webView.addJavascriptInterface(new ThemeColorBridge(this), "_mtwThemeBridge");
        contentView.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        contentView.addView(getSnapshotView(), new FrameLayout.LayoutParams(-1, -1));
        getContainer().addView(contentView, new ConstraintLayout.LayoutParams(-1, -1));
        getContainer().addView(getHeaderView(), new ConstraintLayout.LayoutParams(0, -2));
        getContainer().setConstraints(new ConstraintOrErrorAction(this, 0));
        getPageController();
        webView.loadUrl(config.url);
        webView.animate().alpha(1f).setDuration(200L).start();
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        refreshLayout();
    }

    /** Puts the page below the header and above the bottom inset. */
    public final void refreshLayout() {
        MinimizableHeaderView header = getHeaderView();
        header.setConstraints(new app.browser.header.ConstraintSetAction(header, getTopInset(), 1));
        contentView.setPadding(0, getTopInset() + app.core.DensityUtils.dp(64), 0, getBottomInset());
    }

    @Override
    public boolean onBackPressed() {
        WebView webView = getWebView();
        if (webView.canGoBack()) {
            // The page goes back: the back press is consumed (false), the browser stays.
            webView.goBack();
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ValueCallback pending = fileChooserCallback;
        if (pending != null) {
            pending.onReceiveValue(null);
            fileChooserCallback = null;
        }
        WebView webView = getWebView();
        webView.stopLoading();
        webView.destroy();
    }

    // ----- page state

    /** A new page started loading: its favicon is asked for again once it finishes. */
    public final void onNavigationStarted() {
        faviconRequested = false;
    }

    /** Reads the WebView's navigation state after a page started or finished. */
    public static void syncPageState(BrowserFragment browser) {
        browser.canGoBack = browser.getWebView().canGoBack();
    }

    /** The page's theme colour (or null) tints the blur views behind the header. */
    public final void applyThemeColor(Integer color) {
        overlayColor = color;
        if (blurOverlay != null) {
            blurOverlay.setBlurOverlayColor(color);
        }
        if (blurBackground != null) {
            blurBackground.setBlurOverlayColor(color);
        }
    }

    /** scheme://host[:port] of the URI, lowercased, as permissions are keyed. */
    public static String originOf(Uri uri) {
        String scheme = uri.getScheme() != null ? uri.getScheme().toLowerCase(Locale.US) : "";
        String host = uri.getHost() != null ? uri.getHost().toLowerCase(Locale.US) : "";
        int port = uri.getPort();
        return scheme + "://" + host + (port != -1 ? ":" + port : "");
    }

    // ----- URLs

    /** True when the URL was handled outside the WebView (or dropped), false to load it there. */
    public final boolean handleUrl(String url) {
        UrlAction action = UrlAction.defaults.resolve(url);
        if (action == UrlAction.ALLOW_WEB_VIEW) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Intent intent;
        switch (action) {
            case CONSUME:
                // The wallet's own links go to this app, which opens them from its intent filters.
                intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(getContext().getPackageName());
                break;
            case OPEN_DIAL_INTENT:
                intent = new Intent(Intent.ACTION_DIAL, uri);
                break;
            case OPEN_SMS_INTENT:
                intent = new Intent(Intent.ACTION_SENDTO, uri);
                break;
            default:
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break;
        }
        NavigationActivity activity = getNavigationActivity();
        ActivityUtils.startActivity(activity != null ? activity : getContext(), intent);
        return true;
    }

    // ----- permissions

    /** Asks the user whether the origin may use the requested permission types. */
    public final void promptPermissions(String origin, Set requested, Function0 onAllow, Function0 onDeny) {
        List<String> names = new ArrayList<>();
        for (Object type : requested) {
            names.add(Strings.get(String.valueOf(type)));
        }
        String message = Strings.get("%origin% wants to use your %permissions%.")
                .replace("%origin%", origin)
                .replace("%permissions%", String.join(", ", names));
        new AlertDialog.Builder(getContext())
                .setTitle(Strings.get("Permission Request"))
                .setMessage(message)
                .setPositiveButton(Strings.get("Allow"), new DialogClickListener(onAllow, 0))
                .setNegativeButton(Strings.get("Deny"), new DialogClickListener(onDeny, 1))
                .setOnCancelListener(dialog -> onDeny.invoke())
                .show();
    }

    /** Remembers the permission types granted to the origin for the rest of this screen. */
    public final void savePermissions(String origin, Set permissions) {
        Set<String> granted = grantedPermissions.get(origin);
        if (granted == null) {
            granted = new LinkedHashSet<>();
            grantedPermissions.put(origin, granted);
        }
        for (Object type : permissions) {
            granted.add(String.valueOf(type));
        }
    }

    /** Makes sure the app holds the location permission, then calls back with whether it does. */
    public final void askPermission(Function1 callback) {
        requestSystemPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, true, callback);
    }

    /** Makes sure the app holds the camera and microphone permissions the page's request needs. */
    public final void handlePermissionRequest(PermissionRequest request, Function1 callback) {
        List<String> permissions = new ArrayList<>();
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.CAMERA);
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        requestSystemPermissions(permissions.toArray(new String[0]), false, callback);
    }

    /** With anyOf, one granted permission is enough (fine or coarse location); otherwise all are needed. */
    private void requestSystemPermissions(String[] permissions, boolean anyOf, Function1 callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || (anyOf && missing.size() < permissions.length)) {
            callback.invoke(Boolean.TRUE);
            return;
        }
        NavigationActivity activity = getNavigationActivity();
        if (activity == null) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        activity.requestPermissionsWithCallback(missing.toArray(new String[0]), (names, results) -> {
            boolean granted = !anyOf && results.length > 0;
            for (int result : results) {
                boolean ok = result == PackageManager.PERMISSION_GRANTED;
                granted = anyOf ? granted || ok : granted && ok;
            }
            callback.invoke(granted);
            return Unit.INSTANCE;
        });
    }

    /**
     * A dapp page (one that gets the dapp bridge) hands its downloads to the system as links of
     * its own site; other pages save them with the download manager.
     */
    public static final class DownloadSettings {
        public final boolean enabled;

        public DownloadSettings(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
