/*
 * Zero-argument header action that works on a URL in one of four ways: animate the header title to
 * it, open it in an outside viewer, copy it to the clipboard, or share it through a chooser. The
 * two-argument constructor fixes mode 3, which has no case of its own and so takes the share
 * branch.
 */
package app.browser.header;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.wallet.ui2.FontLoader;

import app.core.ActivityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.nav.NavigationActivity;

import localization.Strings;

public final class MenuActionTask
implements Function0 {
    // Selects which header action this task runs.
    public final int mode;
    public final MinimizableHeaderView headerView;
    public final String url;

    public MenuActionTask(String url, MinimizableHeaderView headerView) {
        this.mode = 3;
        this.url = url;
        this.headerView = headerView;
    }

    public MenuActionTask(MinimizableHeaderView headerView, String url, int mode) {
        this.mode = mode;
        this.headerView = headerView;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MinimizableHeaderView headerView = this.headerView;
        String url = this.url;
        switch (mode) {
            default: {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", url);
                Context context = headerView.tab.getNavigationActivity();
                // If the tab has no navigation activity, the share is dropped and nothing is
                // shown.
                if (context == null) break;
                Strings strings = Strings.INSTANCE;
                // createChooser wraps the SEND intent so the user picks a target app, with the
                // localized "Share" text as its title.
                context.startActivity(Intent.createChooser(intent, Strings.get("Share")));
                break;
            }
            case 2: {
                Context context = headerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Strings strings = Strings.INSTANCE;
                // The copied toast shows only when copyToClipboard returns true; the localized
                // "CopyURL" text is passed along with the URL.
                if (FontLoader.copyToClipboard(context, Strings.get("CopyURL"), url)) {
                    FontLoader.showCopiedToast(headerView.getContext());
                }
                break;
            }
            case 1: {
                NavigationActivity activity = headerView.tab.getNavigationActivity();
                if (activity == null) break;
                // Uri.parse does no validation, so the url string goes into the VIEW intent as it
                // is, and ActivityUtils launches it from the tab's activity.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                ActivityUtils.startActivity(activity, intent);
                break;
            }
            case 0: {
                // Mode 0 uses the url field as the new title text, not as an address.
                MinimizableHeaderView.setTitleAnimated(url, headerView);
            }
        }
        return unit;
    }
}
