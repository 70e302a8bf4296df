package wallet;

import android.net.Uri;

import app.actions.PendingAction;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A dapp request the explore screen can open: its name, its address and an alias the explore
 * search also matches. resultUri is the address parsed once, null when there is none.
 */
public final class WalletRequest implements PendingAction {
    public final String name;
    public final String url;
    public final String alias;
    public final Lazy resultUri;

    public WalletRequest(String name, String url, String alias) {
        this.name = name;
        this.url = url;
        this.alias = alias;
        this.resultUri = LazyKt.lazy(() -> url == null || url.length() == 0 ? null : Uri.parse(url));
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getUrl() {
        return this.url;
    }
}
