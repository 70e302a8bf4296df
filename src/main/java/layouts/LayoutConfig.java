package layouts;

import android.content.Context;

/**
 * The layout a deferred step is carried out with: its kind, the context it is built in and
 * whether it is animated. For a wallet added over the tabs (DeferredAction kind 9) the kind is
 * the tab shown once the overlay has gone: 1, the Wallet tab.
 */
public final class LayoutConfig {
    public final int kind;
    public final Context context;
    public final boolean animated;

    public LayoutConfig(int kind, Context context, boolean animated) {
        this.kind = kind;
        this.context = context;
        this.animated = animated;
    }
}
