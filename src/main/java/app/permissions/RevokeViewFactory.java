/*
 * Builds the revoke content for a PermissionsScreen, with kind choosing what: a single
 * RevokeChainView for the first chain, a tabbed PopupShape holding one RevokeChainView per chain,
 * or an EmptyStateView when the screen has neither. Each branch returns null when its condition
 * does not hold.
 */
package app.permissions;

import android.content.Context;

import chains.Chain;
import localization.Strings;
import app.nav.NavigationController;
import app.ui.factory.SegmentedItem;
import app.ui.factory.PopupShape;
import app.widget.EmptyStateView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class RevokeViewFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final PermissionsScreen screen;
    public final Context context;

    public RevokeViewFactory(PermissionsScreen screen, Context context, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.context = context;
    }

    // 0: single chain view, 1: one tab per chain, otherwise: empty view when neither exists.
    @Override
    public final Object invoke() {
        int which = kind;
        Object result = null;
        Context context = this.context;
        PermissionsScreen screen = this.screen;
        switch (which) {
            case 0:
                {
                    Chain chain = (Chain) CollectionsKt.firstOrNull(screen.chains);
                    // Needs hasSingleChain and at least one chain, since firstOrNull gives null on
                    // an empty list; this view gets true as its last argument, while tab pages get
                    // false.
                    if (screen.hasSingleChain && chain != null) {
                        String account = screen.walletId;
                        result = new RevokeChainView(context, account, chain, true);
                    }
                    return result;
                }
            case 1:
                // Only screens without hasSingleChain get tabs, so kinds 0 and 1 never both return
                // a view for the same screen.
                if (!screen.hasSingleChain) {
                    ArrayList chains = screen.chains;
                    // For an ArrayList, collectionSizeOrDefault returns its size, so tabs is
                    // presized to the chain count; 10 is used only for values that are not
                    // collections.
                    int capacity = CollectionsKt.collectionSizeOrDefault(chains, 10);
                    ArrayList tabs = new ArrayList<>(capacity);
                    for (Chain chain : (ArrayList<Chain>) chains) {
                        String account = screen.walletId;
                        RevokeChainView page = new RevokeChainView(context, account, chain, false);
                        String name = chain.name();
                        Integer icon = chain.getIconRes();
                        tabs.add(new SegmentedItem(page, name, icon, null, null, 24));
                    }
                    ArrayList tabList = (ArrayList) CollectionsKt.toMutableList(tabs);
                    NavigationController insets = screen.getWindow();
                    // getWindow must return non-null here; otherwise checkNotNull throws
                    // NullPointerException before the PopupShape is built.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(insets);
                    PopupShape tabbedView = new PopupShape(insets, tabList, 0, 0, 0, null, null, null, null, null, null, 98268);
                    PopupShape.applyDefaults(tabbedView);
                    result = tabbedView;
                }
                return result;
            default:
                // An empty view is built only when both contentView and balanceView give null; its
                // texts match the empty state that RevokeStateHolder shows.
                if ((RevokeChainView) screen.contentView.getValue() == null && (PopupShape) screen.balanceView.getValue() == null) {
                    Object strings = Strings.INSTANCE;
                    String title = Strings.translate("No Permissions");
                    String subtitle = Strings.translate("Nothing to revoke on this chain");
                    result = new EmptyStateView(context, title, subtitle);
                }
                return result;
        }
    }
}
