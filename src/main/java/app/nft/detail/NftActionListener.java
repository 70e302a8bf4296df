package app.nft.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.ActivityUtils;

/**
 * Click listener chosen by kind, on two captured objects. 10: the update banner of
 * TabsController (first is the banner) opens the app's page in the store. 17: the account selector's
 * list/grid icon (first is the selector).
 */
public final class NftActionListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public NftActionListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 10: {
                View banner = (View) this.first;
                String packageName = banner.getContext().getPackageName();
                ActivityUtils.openIntent(banner.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                return;
            }
            case 17: {
                // The account selector's icon (nc.PopupShape): expanded, it is the done check that collapses the
                // sheet; otherwise it shows the accounts as a list or as a grid, in turn.
                nc.PopupShape selector = (nc.PopupShape) this.first;
                if (selector.expanded) {
                    selector.setExpanded(false, true);
                } else {
                    new nc.ScreenCallback(selector, 7).invoke();
                }
                return;
            }
            default:
                return;
        }
    }
}
