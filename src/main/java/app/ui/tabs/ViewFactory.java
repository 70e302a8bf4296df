/*
 * Builds content for a ReceiveTokenPage on demand, with kind choosing the work. Kind 0 wraps the
 * page's content container in a ConstraintEntry that holds the page through a weak reference. Kind
 * 1 builds a popup token selector with one segment per chain and attaches it to the page's host
 * layout. Other kinds fade in either the account panel or the lower panel.
 */
package app.ui.tabs;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.ViewExtensionsKt;
import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.nft.detail.ActionHandler;
import app.ui.factory.PopupShape;
import app.ui.factory.SegmentedItem;
import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;
import chains.Chain;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ViewFactory implements Function0 {
    public final int kind;
    public final ReceiveTokenPage owner;

    public ViewFactory(ReceiveTokenPage owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final Object object = this.owner;
        final ReceiveTokenPage tokenPage;
        switch (this.kind) {
            case 0:
                tokenPage = (ReceiveTokenPage) object;
                // The entry view keeps the page only through a WeakReference, which does not stop
                // the page from being garbage-collected.
                WeakReference reference = new WeakReference<>(tokenPage);
                ViewGroup entryPage = new ConstraintEntry(reference);
                // -1 in both dimensions is MATCH_PARENT, so the container fills the entry view.
                entryPage.addView((ThemedConstraintLayout) tokenPage.getContentContainer(), new ViewGroup.LayoutParams(-1, -1));
                return entryPage;
            case 1:
                tokenPage = (ReceiveTokenPage) object;
                int currentTokenIndex = tokenPage.selectedIndex;
                NavigationController navigationController = tokenPage.navigationController;
                // The page must already have a navigation controller when kind 1 runs, or
                // checkNotNull throws.
                Intrinsics.checkNotNull(navigationController);
                Object tokensList = tokenPage.tokens;
                // Capacity is the token collection's size, or 10 if it is not a Collection.
                int itemCountNum = CollectionsKt.collectionSizeOrDefault((Iterable) tokensList, 10);
                ArrayList segmentedItems = new ArrayList<>(itemCountNum);
                Iterator tIterator = ((Iterable) tokensList).iterator();
                while (tIterator.hasNext()) {
                    Chain tokenChain = (Chain) tIterator.next();
                    // Every chain in tokens needs a page in pagesByToken, or checkNotNull throws.
                    // Segments are added in token order, so selectedIndex points at the matching
                    // segment.
                    BaseScreenController tokenPageController = (BaseScreenController) tokenPage.pagesByToken.get(tokenChain);
                    Intrinsics.checkNotNull(tokenPageController);
                    var segmentedItem = new SegmentedItem(tokenPageController, null, null, null, null, 28);
                    segmentedItems.add(segmentedItem);
                }
                ActionHandler tokenListHandler = new ActionHandler(1, tokenPage);
                ConstraintsApplier layoutCallback = new ConstraintsApplier(tokenPage, 1);
                PopupShape tokenSelector = new PopupShape(navigationController, segmentedItems, currentTokenIndex, 0, 0, tokenListHandler, layoutCallback,
                        null, null, null, null, 81096);
                // Order: defaults applied, tabs hidden, layout refreshed, selector attached to the
                // host, then the label bound to the current index.
                PopupShape.applyDefaults(tokenSelector);
                tokenSelector.setTabsVisible(false);
                tokenSelector.refreshLayout();
                PopupShape.attachTo(tokenSelector, (LinearLayout) tokenPage.tokenPageHost.getValue());
                tokenPage.bindTokenLabel(currentTokenIndex);
                return tokenSelector;
            default:
                tokenPage = (ReceiveTokenPage) object;
                // hasAccount picks which panel fades in; both fades take 300 ms.
                if (tokenPage.hasAccount) {
                    ViewExtensionsKt.fadeIn(tokenPage.getAccountPanel(), 300L, null);
                } else {
                    ViewExtensionsKt.fadeIn(tokenPage.getLowerPanel(), 300L, null);
                }
                return Unit.INSTANCE;
        }
    }
}
