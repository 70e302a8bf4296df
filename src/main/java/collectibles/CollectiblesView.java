package collectibles;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.collectibles.ui.AllNftsTab;
import app.collectibles.ui.CollectionFragment;
import app.collectibles.ui.SelectionState;
import app.collectibles.ui.ThumbMode;
import app.nav.NavigationController;

import kotlin.jvm.functions.Function1;

/**
 * The collectibles page of the home container. Its TextAnimator (SheetStateCallback kind 13)
 * hands it how far it is shown: at 0 the content is faded out and lowered, at 1 it is in place.
 */
public final class CollectiblesView extends FrameLayout {
    /** How far the page is shown, 0 to 1. */
    public float progress = 1.0f;

    /** The grid shown, when the page was made for an account. */
    public CollectionFragment fragment;

    public CollectiblesView(Context context) {
        super(context);
        setId(View.generateViewId());
    }

    /**
     * The page of the account's collectibles that filter keeps, as a full grid; with a selection
     * it starts in SELECTION mode. onRecyclerView is handed the grid's list once it is in place.
     */
    public CollectiblesView(Context context, String accountId, CollectiblesFilter filter, NavigationController navigation, SelectionState selection, Function1 onRecyclerView) {
        this(context);
        this.fragment = new CollectionFragment(context, accountId, ThumbMode.COMPLETE, navigation, filter == CollectiblesFilter.TELEGRAM_GIFTS ? AllNftsTab.INSTANCE : null, false);
        if (selection != null) {
            this.fragment.updateSelection(selection.selectedAddresses);
        }
        addView(this.fragment.getContainerView(), new ViewGroup.LayoutParams(-1, -1));
        if (onRecyclerView != null) {
            onRecyclerView.invoke(this.fragment.getContainerView());
        }
    }

    /** Shows the page by progress (0 to 1): its children fade in and rise into place. */
    public final void applyProgress(float progress) {
        this.progress = progress;
        float offset = (1.0f - progress) * getResources().getDisplayMetrics().density * 16.0f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setAlpha(progress);
            child.setTranslationY(offset);
        }
    }
}
