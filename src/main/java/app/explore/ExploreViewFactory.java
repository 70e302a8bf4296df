/*
 * Function0 producers for the explore screen, chosen by case number. Case 0 builds a presenter, 1
 * builds the list view, 2 subscribes the presenter to wallet events and starts the first load, and
 * any other case redraws the fragment's content.
 */
package app.explore;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.wallet.ui2.SpacingDecoration;

import grid.GridSizeLookup;

import app.wallet.ApiBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui3.ContainerView;

public final class ExploreViewFactory implements Function0 {
    public final int classId;
    public final ExploreFragment fragment;

    /**
     * This constructor ignores its Context and always selects case 1, the list view.
     */
    public ExploreViewFactory(Context context, ExploreFragment exploreFragment) {
        this.classId = 1;
        this.fragment = exploreFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return new ExplorePresenter(fragment);
            case 1:
                ExploreFragment exploreFragment = fragment;
                // A span count of 1 makes the grid a single column.
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(exploreFragment.getContext(), 1);
                final ContainerView contentView = new ContainerView(exploreFragment);
                contentView.setAdapter(exploreFragment.adapter);
                gridLayoutManager.setUsingSpansToEstimateScrollbarDimensions(true);
                gridLayoutManager.setSpanSizeLookup(new GridSizeLookup(1));
                contentView.setLayoutManager(gridLayoutManager);
                // Items are spaced by 10dp. With clipToPadding off, rows can scroll through the
                // padding instead of being cut at it.
                SpacingDecoration spacingDecoration = new SpacingDecoration(0, app.core.DensityUtils.dp(10));
                contentView.addItemDecoration(spacingDecoration);
                contentView.setClipToPadding(false);
                return contentView;
            case 2:
                ExplorePresenter presenter = fragment.getExplorePresenter();
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                // The presenter is added as a listener before the first load starts.
                ApiBridge.addListener(presenter);
                // A locked wallet sets needsReload, but the load below still runs.
                if (!ApiBridge.isWalletUnlocked()) {
                    presenter.needsReload = true;
                }
                presenter.page = 0;
                presenter.loadExploreSites();
                return Unit.INSTANCE;
            default:
                fragment.refreshContent();
                return Unit.INSTANCE;
        }
    }

    public ExploreViewFactory(ExploreFragment exploreFragment, int i) {
        this.classId = i;
        this.fragment = exploreFragment;
    }
}
