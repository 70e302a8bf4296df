package app.ui3;

import android.content.Context;
import android.widget.FrameLayout;

import account.AccountIds;
import app.nav.NavigationActivity;
import app.core.ViewExtensionsKt;
import app.popup.menu.PopupHost;
import app.popup.menu.PopupMenuView;
import app.state.AppState;
import app.task.TaskRunnable;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public interface PagedPopup extends Dismissible {

    // Kind 2 (PopupHost.show) shows the popup over its window; any other kind goes back to the
    // previous page, or dismisses the popup when only one page is left
    static void animateNextPage(PagedPopup pagedPopup, int i) {
        // Only PopupHost implementations work here; any other PagedPopup throws
        // ClassCastException.
        final PopupHost popupHost = (PopupHost) pagedPopup;
        if (i == 2) {
            // Over the whole window, where showPopup placed the menu by its anchor's place in it.
            Context context = popupHost.rootLayout.getContext();
            if (context instanceof NavigationActivity) {
                ((NavigationActivity) context).overlayView().addView(popupHost.rootLayout, new FrameLayout.LayoutParams(-1, -1));
                // Listed while open, as BottomSheetHelper lists its popups.
                app.wallet.ui2.PopupRegistry.register(popupHost);
            }
            return;
        }
        final ArrayList arrayList = popupHost.stack;
        // An empty or single-page stack dismisses instead of animating.
        if (arrayList.size() <= 1) {
            popupHost.dismiss();
            return;
        }
        final PopupMenuView popupMenuView = (PopupMenuView) CollectionsKt.last(arrayList);
        PopupMenuView popupMenuView2 = (PopupMenuView) arrayList.get(arrayList.size() - 2);
        // The page underneath is enabled and made visible but transparent, and shifted left by the
        // corner radius, before the transition starts.
        ViewExtensionsKt.enableRecursively(popupMenuView2);
        popupMenuView2.setVisibility(0);
        popupMenuView2.setAlpha(0.0f);
        popupMenuView2.setTranslationX(-popupHost.cornerRadius);
        AppState state = AccountIds.state;
        // While AccountIds.isDeferred() is true, the transition is posted to the top page's queue
        // instead of running now.
        if (AccountIds.isDeferred()) {
            popupMenuView.post(new TaskRunnable(popupMenuView, popupMenuView2, popupHost, 26));
            return;
        }
        PopupHost.finishDismiss(popupMenuView2, popupHost, popupMenuView);
    }
}
