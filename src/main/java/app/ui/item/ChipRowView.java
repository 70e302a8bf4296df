/*
 * Shows a horizontally scrolling row of items inside a cell that follows the app theme. The
 * constructor builds a ContainerView with a horizontal LinearLayoutManager, attaches a
 * RecentlySitesAdapter that is given this view, and starts items as an empty list. applyTheme
 * later recolors whichever IconLabelItem children are currently attached.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import accounts.ConstraintsApplier;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.DensityUtils;
import app.core.Dimens;
import app.explore.ExploreCallback;
import app.ui3.CellView;
import app.ui3.ContainerView;
import app.ui3.ThemeAware;

import java.util.List;

public final class ChipRowView extends CellView implements ThemeAware {
    public final RecentlySitesAdapter adapter;
    public List items;
    public final ExploreCallback listener;
    public final ContainerView recyclerView;

    public ChipRowView(Context context, ExploreCallback callback) {
        super(context, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2), 0);
        this.listener = callback;
        ContainerView containerView = new ContainerView(context);
        // Orientation 0 is horizontal, and the layout is not reversed.
        containerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        containerView.setHorizontalScrollBarEnabled(false);
        // With clipping to padding turned off, items scroll through the side padding instead of
        // being cut at its edge, while the first and last items still rest inside it.
        containerView.setClipToPadding(false);
        containerView.setPadding(DensityUtils.dp(Dimens.horizontalPadding), 0, DensityUtils.dp(Dimens.horizontalPadding), 0);
        this.recyclerView = containerView;
        this.items = kotlin.collections.CollectionsKt.emptyList();
        this.adapter = new RecentlySitesAdapter(context, this);
        containerView.setAdapter(this.adapter);
        addView(containerView, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2));
        setConstraints(new ConstraintsApplier(13, this));
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        // Only the currently attached item views need to pick up the new colors
        ViewGroup container = this.recyclerView;
        int childCount = container.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = container.getChildAt(index);
            // Children that are not IconLabelItem instances are skipped.
            IconLabelItem iconLabelItem = view instanceof IconLabelItem ? (IconLabelItem) view : null;
            if (iconLabelItem != null) {
                iconLabelItem.applyTheme();
            }
        }
    }
}
