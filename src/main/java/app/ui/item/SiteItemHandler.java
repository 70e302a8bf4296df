/*
 * Uses the same one-Function1 scheme as the dapp handler, here for a category cell that lists
 * sites. Kind 0 passes on a tapped site. Kind 1 lays out a header row made of a title and a
 * trailing icon. Any other kind stacks the header above the sites recycler, with 8 of space at the
 * top, between the two and at the bottom.
 */
package app.ui.item;

import android.widget.ImageView;

import dimens.Margins;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;
import app.ui3.ContainerView;

import wallet.ActionMenuItem;

public final class SiteItemHandler implements Function1 {

    public final int kind;
    public final CategorySitesCell owner;

    public SiteItemHandler(CategorySitesCell owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    ActionMenuItem site = (ActionMenuItem) o;
                    Intrinsics.checkNotNullParameter(site, "site");
                    // The tapped site is handed to the owner's sitesProvider.
                    owner.getSitesProvider().invoke(site);
                    break;
                }
            case 1:
                {
                    ConstraintAligner v = (ConstraintAligner) o;
                    Intrinsics.checkNotNullParameter(v, "$this$setConstraints");
                    CategorySitesCell cell = owner;
                    BaseView titleLabel = cell.getTitleView();
                    // The title starts at the shared horizontal margin and is bounded vertically
                    // by its parent.
                    v.alignStart(titleLabel, Margins.HORIZONTAL);
                    v.alignTopAndBottom(titleLabel, 0.0f);
                    ImageView imageView = cell.getIconView();
                    // Tying the title's end to the icon's start, 4 apart, limits the title's width
                    // to the room left beside the icon.
                    v.connectEndToStart(titleLabel, imageView, 4.0f);
                    v.alignEnd(imageView, Margins.HORIZONTAL);
                    v.alignTopAndBottom(imageView, 0.0f);
                    // These top and bottom constraints with a margin of 4 come after the
                    // zero-margin pair above, so they are the last ones applied to the title.
                    v.alignTop(titleLabel, 4.0f);
                    v.alignBottom(titleLabel, 4.0f);
                    break;
                }
            default:
                {
                    ConstraintAligner v = (ConstraintAligner) o;
                    Intrinsics.checkNotNullParameter(v, "$this$setConstraints");
                    CategorySitesCell cell = owner;
                    ThemedConstraintLayout headerView = cell.getHeaderLayout();
                    v.alignTop(headerView, 8.0f);
                    v.alignStart(headerView, 0.0f);
                    v.alignEnd(headerView, 0.0f);
                    ContainerView recyclerView = cell.getSitesRecycler();
                    // The recycler's top is tied to the header's bottom, so it moves with the
                    // header's height, with 8 of space between them.
                    v.connectTopToBottom(recyclerView, headerView, 8.0f);
                    v.alignStart(recyclerView, 0.0f);
                    v.alignEnd(recyclerView, 0.0f);
                    v.alignBottom(recyclerView, 8.0f);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
