package app.permissions;

import android.content.Context;

import app.chain.ChainInfo;
import localization.Strings;
import app.insets.WindowInsetsHolder;
import app.ui.factory.SegmentedItem;
import app.tabs.TabbedView;
import app.widget.EmptyStateView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * kind is fixed at construction, so each instance builds one kind of view. It returns null when
 * that kind does not apply.
 */
public final class RevokeViewFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final RevokePermissionsScreen screen;
    public final Context context;

    public RevokeViewFactory(RevokePermissionsScreen screen, Context context, int kind) {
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
        RevokePermissionsScreen screen = this.screen;
        switch (which) {
            case 0:
                {
                    ChainInfo chain = (ChainInfo) CollectionsKt.firstOrNull(screen.chains);
                    // The single-chain view is built only in single-chain mode and only when a
                    // chain was found.
                    if (screen.singleChain && chain != null) {
                        String account = screen.account;
                        result = new RevokeChainView(context, account, chain, true);
                    }
                    return result;
                }
            case 1:
                // One tab per chain, built only in multi-chain mode. An empty chain list gives a
                // TabbedView with no tabs.
                if (!screen.singleChain) {
                    ArrayList chains = screen.chains;
                    int capacity = CollectionsKt.collectionSizeOrDefault(chains, 10);
                    ArrayList tabs = new ArrayList<>(capacity);
                    for (ChainInfo chain : (ArrayList<ChainInfo>) chains) {
                        String account = screen.account;
                        RevokeChainView page = new RevokeChainView(context, account, chain, false);
                        String name = chain.name();
                        Integer icon = chain.iconRes();
                        tabs.add(new SegmentedItem(page, name, icon, null, null, 24));
                    }
                    ArrayList tabList = (ArrayList) CollectionsKt.toMutableList(tabs);
                    WindowInsetsHolder insets = screen.windowInsets;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(insets);
                    TabbedView tabbedView = new TabbedView(insets, tabList, 0, 0, 0, null, null, null, null, null, null, 98268);
                    TabbedView.setUp(tabbedView);
                    result = tabbedView;
                }
                return result;
            default:
                // The empty view is built only when neither the single-chain view nor the tabbed
                // view exists.
                if ((RevokeChainView) screen.singleChainView.getValue() == null && (TabbedView) screen.tabbedView.getValue() == null) {
                    Object strings = Strings.INSTANCE;
                    String title = Strings.translate("No Permissions");
                    String subtitle = Strings.translate("Nothing to revoke on this chain");
                    result = new EmptyStateView(context, title, subtitle);
                }
                return result;
        }
    }
}
