package app.nft.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.ActivityUtils;

/**
 * Click listener chosen by kind, on two captured objects. 10: the update banner of
 * TabsController (first is the banner) opens the app's page in the store.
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
            default:
                return;
        }
    }
}
