/*
 * Routes WebView browser-chrome events to the hosting BrowserFragment. New-window requests become
 * loads in the same view. Geolocation, camera and microphone requests are checked against the
 * fragment's grantedPermissions map and then either passed through or sent to its permission
 * prompt. Page icons and titles update the fragment's header, and file chooser requests are
 * launched through the navigation activity. The fragment holds all shared state: the permission
 * sets keyed by origin, the current title and the pending file chooser callback are read and
 * replaced here.
 */
package app.browser.download;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import app.nav.NavigationActivity;

import app.ledger.transport.ConnectLambda;

import app.walletconnect.pay.SignDataAction;

import app.ui.factory2.ViewFactory;

import app.wallet.ui2.DeferredAction;

import app.mnemonic.check.LambdaDispatcher;

public final class ChromeClient extends WebChromeClient {
    /**
     * Every callback reads and writes state on this fragment, and the final field is never
     * replaced after construction.
     */
    public final BrowserFragment host;

    public ChromeClient(BrowserFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean userGesture, Message message) {
        // Loads the link that asked for a new window in the current view instead
        Handler handler;
        // Stays null when there is no view or no handler, and in that case nothing is loaded.
        Message hrefMessage;
        if (view != null && (handler = view.getHandler()) != null) {
            hrefMessage = handler.obtainMessage();
        } else {
            hrefMessage = null;
        }
        if (view != null) {
            view.requestFocusNodeHref(hrefMessage);
        }
        if (hrefMessage != null) {
            BaseBundle data = hrefMessage.getData();
            if (data != null) {
                // The href is read from the url key of the message's data bundle straight after
                // the request.
                String url = data.getString("url");
                if (url != null) {
                    BrowserFragment browser = this.host;
                    // handleUrl gets the first chance at the URL, and the URL is loaded in the
                    // fragment's own WebView only when it returns false.
                    if (!browser.handleUrl(url)) {
                        browser.getWebView().loadUrl(url);
                    }
                }
            }
        }
        // True is returned in every case, including when no URL was found.
        return true;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // A null origin or callback leaves nothing to key on, so a non-null callback is denied
        // without retaining the choice.
        if (origin != null && callback != null) {
            String key;
            try {
                // Permissions are stored under the origin produced by originOf, and the raw origin
                // string becomes the key if parsing throws.
                key = BrowserFragment.originOf(Uri.parse(origin));
            } catch (Exception e) {
                key = origin;
            }
            BrowserFragment browser = this.host;
            Set granted = (Set) browser.grantedPermissions.get(key);
            // An origin that already holds geolocation skips the prompt and goes straight to
            // askPermission.
            if (granted != null && granted.contains("geolocation")) {
                browser.askPermission(new ConnectLambda(10, callback, origin));
                return;
            }
            // Otherwise the user is prompted for the single geolocation type. One action is built
            // from the fragment, key, requested set and callback, and another from the callback
            // and origin.
            Set requested = SetsKt.setOf("geolocation");
            browser.promptPermissions(key, requested, new SignDataAction(browser, key, requested, callback, origin, 1), new ViewFactory(16, callback, origin));
            return;
        }
        if (callback != null) {
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        if (request != null) {
            String origin = BrowserFragment.originOf(request.getOrigin());
            String[] resources = request.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            // Requested WebView resources map to the fragment's permission names: video capture
            // becomes camera and audio capture becomes microphone, and no other resource is
            // collected. The LinkedHashSet drops duplicates and keeps request order.
            LinkedHashSet mediaTypes = new LinkedHashSet<>();
            for (String resource : resources) {
                if (Intrinsics.areEqual(resource, "android.webkit.resource.VIDEO_CAPTURE")) {
                    mediaTypes.add("camera");
                } else if (Intrinsics.areEqual(resource, "android.webkit.resource.AUDIO_CAPTURE")) {
                    mediaTypes.add("microphone");
                }
            }
            // Only ask for the media types not yet granted to this origin
            Set missing = new LinkedHashSet<>();
            Iterator iterator = mediaTypes.iterator();
            BrowserFragment browser;
            // browser is assigned before the exit check, so it is set even when there are no media
            // types. For example, a request for video and audio with camera already granted leaves
            // missing = {microphone}.
            while (true) {
                boolean hasNext = iterator.hasNext();
                browser = this.host;
                if (!hasNext) {
                    break;
                }
                String type = (String) iterator.next();
                Set granted = (Set) browser.grantedPermissions.get(origin);
                if (granted != null && granted.contains(type)) {
                    continue;
                }
                missing.add(type);
            }
            // When nothing is missing, including a request with no camera or microphone resource,
            // the request goes to handlePermissionRequest without a prompt.
            if (missing.isEmpty()) {
                browser.handlePermissionRequest(request, new ConnectLambda(11, browser, request));
                return;
            }
            // The prompt lists only the missing types, while the first action also receives the
            // full mediaTypes set.
            browser.promptPermissions(origin, missing, new DeferredAction(browser, request, origin, mediaTypes, 7), new ViewFactory(17, browser, request));
            return;
        }
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap bitmap) {
        super.onReceivedIcon(view, bitmap);
        BrowserFragment browser = this.host;
        // A page icon replaces the header icon only when no iconUrl is configured, so an icon set
        // from the configuration is kept.
        if (browser.config.iconUrl == null) {
            browser.getHeaderView().setIconBitmap(bitmap);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        try {
            super.onReceivedTitle(view, title);
            BrowserFragment browser = this.host;
            // The title changes only when no fixed title is set, the new title differs from the
            // current one and there are no tabs.
            if (browser.config.fixedTitle == null && !Intrinsics.areEqual(title, browser.title) && browser.config.tabs == null) {
                if (title == null) {
                    // A null title falls back to the host of the configured URL. The URL
                    // constructor can throw MalformedURLException, which the catch below rethrows
                    // unchanged.
                    title = new URL(browser.config.url).getHost();
                    Intrinsics.checkNotNullExpressionValue(title, "getHost(...)");
                }
                browser.title = title;
                browser.getHeaderView().updateTitle(browser.title, true);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback callback,
            WebChromeClient.FileChooserParams params) {
        boolean handled = false;
        // Returning false without a callback tells the WebView that no chooser was shown.
        if (callback == null) {
            return false;
        }
        BrowserFragment browser = this.host;
        ValueCallback previous = browser.fileChooserCallback;
        // An earlier pending callback is completed with null so that request does not stay open
        // when a new one replaces it.
        if (previous != null) {
            previous.onReceiveValue(null);
        }
        browser.fileChooserCallback = callback;
        Intent intent;
        if (params != null) {
            try {
                intent = params.createIntent();
            } catch (Exception e) {
                intent = null;
            }
        } else {
            intent = null;
        }
        // If params are null or createIntent throws, a generic chooser for openable content of any
        // type is used.
        if (intent == null) {
            intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
        }
        NavigationActivity activity = browser.getNavigationActivity();
        // Without an activity, the request is cancelled with null, the stored callback is cleared
        // and false is returned.
        if (activity == null) {
            ValueCallback pending = browser.fileChooserCallback;
            if (pending != null) {
                pending.onReceiveValue(null);
            }
            browser.fileChooserCallback = null;
        } else {
            try {
                LambdaDispatcher dispatcher = new LambdaDispatcher(4, browser);
                // Any dispatcher the activity already holds is invoked with (0, null) before it is
                // replaced. The new dispatcher is stored before the launch.
                LambdaDispatcher previousDispatcher = activity.contentState;
                if (previousDispatcher != null) {
                    previousDispatcher.invoke(0, null);
                }
                activity.contentState = dispatcher;
                activity.getActivityLauncher().launch(intent);
                handled = true;
            } catch (Exception e) {
                ValueCallback pending = browser.fileChooserCallback;
                if (pending != null) {
                    pending.onReceiveValue(null);
                }
                browser.fileChooserCallback = null;
            }
        }
        return handled;
    }

    /**
     * Throws any Throwable as it is. The unchecked generic cast lets checked exceptions pass
     * through a method that does not declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
