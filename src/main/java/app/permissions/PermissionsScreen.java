/*
 * Builds a screen controller for the current account's chains and manages three lazily built
 * views. The constructor matches each key of the account's per-chain map to a Chain with the same
 * name, drops keys with no match, and drops the names in EXCLUDED_NETWORKS. The lifecycle
 * callbacks (onPreCreate, showOverlayIfNeeded, updateLayout, onDestroy) pass through to the popup
 * and content views when those views are non-null. showOverlayIfNeeded attaches all three views to
 * the container and ends with onUpdate, which sets the background colour.
 */
package app.permissions;

import android.content.Context;

import activity.AccountRegistry;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.nav.BaseScreenController;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui.factory.PopupShape;
import app.widget.EmptyStateView;

import chains.AccountTypes;
import chains.Chain;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import localization.Strings;

import theme.ColorRole;
import theme.ThemeColors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PermissionsScreen extends BaseScreenController {
    /**
     * Compared against Chain.name() when filtering, so a chain with one of these names never
     * appears in chains.
     */
    public static final Set EXCLUDED_NETWORKS = ArraysKt.toSet(new String[]{"solana", "tron"});
    /**
     * Fixed to true and returned by isModal.
     */
    public final boolean backEnabled;
    public final Lazy balanceView;
    public final ArrayList chains;
    public final Lazy contentView;
    public final boolean hasSingleChain;
    public final Lazy permissionsView;
    /**
     * Fixed to true and returned by isNavBarVisible.
     */
    public final boolean topBarShown;
    public final String walletId;
    /**
     * Serves as both the tag and the screen name; the visible title is looked up separately
     * through Strings.
     */
    public final String title2 = "Permissions";

    public PermissionsScreen(Context context) {
        super(context);
        RevokeViewFactory revokeContentSupplier = new RevokeViewFactory(this, context, 0);
        this.topBarShown = true;
        this.backEnabled = true;
        this.walletId = AccountRegistry.getWalletId();
        MAccount mAccount = AccountRegistry.currentAccount;
        // With no current account, the balances become an empty list, so chains is empty and
        // hasSingleChain is true.
        Iterable balances = mAccount != null ? mAccount.byChain.entrySet() : null;
        if (balances == null) {
            balances = CollectionsKt.emptyList();
        }
        // Resolve each balance key to the chain with the same name
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Iterable<Map.Entry>) balances) {
            Chain.Companion.getClass();
            // A linear search where the first chain whose name equals the key wins; if nothing
            // matches, obj stays null and the key is skipped.
            Iterator it = AccountTypes.getAll().iterator();
            Object obj;
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();
                    if (Intrinsics.areEqual(((Chain) obj).name(), entry.getKey())) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            Chain chain = (Chain) obj;
            if (chain != null) {
                arrayList.add(chain);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (!EXCLUDED_NETWORKS.contains(((Chain) obj).name())) {
                arrayList2.add(obj);
            }
        }
        this.chains = arrayList2;
        // True for zero or one chain. For example, keys for one excluded network and one other
        // chain leave size 1, so this is true.
        this.hasSingleChain = arrayList2.size() <= 1;
        // Kinds 0, 1 and 2 back the three views; the casts below expect a
        // RevokeChainView, a PopupShape and an EmptyStateView in that order.
        this.contentView = LazyKt.lazy(revokeContentSupplier);
        this.balanceView = LazyKt.lazy(new RevokeViewFactory(this, context, 1));
        this.permissionsView = LazyKt.lazy(new RevokeViewFactory(this, context, 2));
    }

    @Override // app.nav.BaseScreenController
    public final String getTag() {
        return this.title2;
    }

    @Override // app.nav.BaseScreenController
    public final String getScreenName() {
        return this.title2;
    }

    @Override // app.nav.BaseScreenController
    public final boolean isInteractive() {
        return false;
    }

    @Override // app.nav.BaseScreenController
    public final boolean isModal() {
        return this.backEnabled;
    }

    @Override // app.nav.BaseScreenController
    public final boolean isNavBarVisible() {
        return this.topBarShown;
    }

    @Override // app.nav.BaseScreenController
    public final void onDestroy() {
        super.onDestroy();
        // Lazy.getValue builds the view if it was not built yet, so teardown may create a view
        // only to release it. The popup is released before the content view is destroyed.
        PopupShape popupShape = (PopupShape) this.balanceView.getValue();
        if (popupShape != null) {
            popupShape.release();
        }
        RevokeChainView contentScreen = (RevokeChainView) this.contentView.getValue();
        if (contentScreen != null) {
            contentScreen.onDestroy();
        }
    }

    @Override // app.nav.BaseScreenController
    public final void onPreCreate() {
        // The popup is prepared before the content view's own pre-create step runs.
        PopupShape popupShape = (PopupShape) this.balanceView.getValue();
        if (popupShape != null) {
            popupShape.prepare();
        }
        RevokeChainView contentScreen = (RevokeChainView) this.contentView.getValue();
        if (contentScreen != null) {
            contentScreen.onPreCreate();
        }
    }

    @Override // app.nav.BaseScreenController
    public final void onUpdate() {
        getContainer().setBackgroundColor(ThemeColors.getColor(ColorRole.SecondaryBackground));
    }

    @Override // app.nav.BaseScreenController
    public final boolean shouldAnimate() {
        return false;
    }

    @Override // app.nav.BaseScreenController
    public final void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        // The views are added in the order content, popup, toolbar, so each later child is drawn
        // above the earlier ones.
        RevokeChainView contentScreen = (RevokeChainView) this.contentView.getValue();
        if (contentScreen != null) {
            // The content view must receive the navigation controller before it is shown so it can
            // navigate on its own.
            contentScreen.navigationController = this.navigationController;
            // A size of 0 means "match constraints" in ConstraintLayout, so the aligner that ties
            // all four edges makes the view fill the container.
            getContainer().addView(contentScreen.getContainer(), new ConstraintLayout.LayoutParams(0, 0));
            getContainer().setConstraints(aligner -> { app.ui3.ConstraintAligner.alignAllEdges(aligner, contentScreen.getContainer()); return kotlin.Unit.INSTANCE; });
        }
        PopupShape popupShape = (PopupShape) this.balanceView.getValue();
        if (popupShape != null) {
            getContainer().addView(popupShape, new ConstraintLayout.LayoutParams(0, 0));
            getContainer().setConstraints(new TabbedViewConstraints(popupShape, 0));
        }
        EmptyStateView permissionsToolbar = (EmptyStateView) this.permissionsView.getValue();
        if (permissionsToolbar != null) {
            showTitle(Strings.getString("Permissions"), true);
            showNavBar(64);
            // Width 0 follows the constraints and height -2 wraps the content, so the toolbar is
            // only as tall as its contents.
            getContainer().addView(permissionsToolbar, new ConstraintLayout.LayoutParams(0, -2));
            getContainer().setConstraints(new EmptyViewConstraints(permissionsToolbar, 0));
        }
        // Runs after every view is added, so the themed background is applied to the finished
        // container.
        onUpdate();
    }

    @Override // app.nav.BaseScreenController
    public final void updateLayout() {
        super.updateLayout();
        // Refreshes the popup first and then lays out the content view on each layout pass.
        PopupShape popupShape = (PopupShape) this.balanceView.getValue();
        if (popupShape != null) {
            popupShape.refresh();
        }
        RevokeChainView contentScreen = (RevokeChainView) this.contentView.getValue();
        if (contentScreen != null) {
            contentScreen.updateLayout();
        }
    }
}
