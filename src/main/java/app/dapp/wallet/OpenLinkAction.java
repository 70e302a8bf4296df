/*
 * Opens a URL from a DappFragment in two steps. A mode 0 instance closes the top navigation level
 * and hands the activity a mode 1 instance as the follow-up. That instance then starts a VIEW
 * intent for the URL. The constructors differ only in parameter order: (url, fragment) builds mode
 * 0 and (fragment, url) builds mode 1.
 */
package app.dapp.wallet;

import android.content.Intent;
import android.net.Uri;

import app.core.ActivityUtils;

import app.nav.NavigationActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import app.nav.DismissAnimation;

public final class OpenLinkAction implements Function0 {
    public final int mode;
    public final String url;
    public final DappFragment fragment;
    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit result = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                String str = url;
                // A null URL skips the dismissal entirely, so nothing closes and nothing opens.
                if (str != null) {
                    NavigationActivity windowV = fragment.getActivity();
                    if (windowV != null) {
                        windowV.dismissTopNavigation(DismissAnimation.DEFAULT, true,
                                new OpenLinkAction(fragment, str));
                    }
                }
                return result;
            }
            default:
                // The activity is read again when the follow-up runs; if the fragment no longer
                // has one, no intent is started.
                NavigationActivity windowV = fragment.getActivity();
                if (windowV != null) {
                    ActivityUtils.startActivitySafely(windowV,
                            new Intent("android.intent.action.VIEW", Uri.parse(url)));
                }
                return result;
        }
    }

    public OpenLinkAction(String url, DappFragment fragment) {
        mode = 0;
        this.url = url;
        this.fragment = fragment;
    }

    public OpenLinkAction(DappFragment fragment, String url) {
        this.mode = 1;
        this.fragment = fragment;
        this.url = url;
    }
}
