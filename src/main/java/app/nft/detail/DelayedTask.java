/*
 * Runs one of several deferred updates on an NftDetailView as a Runnable, chosen by caseIndex:
 * resetting padding, updating layout, hiding the header's centre overlay, a first-resume pass, or
 * refreshing the started flag.
 */
package app.nft.detail;

import app.core.Dimens;
import animation2.ExpandableLayout;
import animation2.HeaderView;

public final class DelayedTask implements Runnable {
    public final int caseIndex;
    public final NftDetailView target;

    public DelayedTask(NftDetailView nftDetailView, int index) {
        this.caseIndex = index;
        this.target = nftDetailView;
    }

    @Override
    public final void run() {
        int index = this.caseIndex;
        NftDetailView nftDetailView = this.target;
        switch (index) {
            case 0:
                nftDetailView.updatePadding(null);
                return;
            case 1:
                nftDetailView.updateLayout();
                return;
            case 2:
                HeaderView collapsibleLayout = nftDetailView.getCollapsibleLayout();
                // Visibility 4 is View.INVISIBLE, so the overlay keeps its space; SheetAction case
                // 1 makes it visible again and re-enables centre rendering.
                collapsibleLayout.centerOverlay.setVisibility(4);
                collapsibleLayout.coverFlow.setShouldRenderCenterItem(false);
                return;
            case 3:
                boolean wasResumed = nftDetailView.resumed;
                ExpandableLayout expandableLayout = nftDetailView.attributesView;
                // Only before the first resume, and only with many attributes, is the padding
                // dp(98) plus the attributes view's full or collapsed height. For example, a
                // collapsed height of 200 and a dp(98) of 196 give 396; every other run passes
                // null.
                nftDetailView.updatePadding(!wasResumed && nftDetailView.hasManyAttributes() ? Integer.valueOf(Dimens.dp(98) + (nftDetailView.expanded ? expandableLayout.getFullHeight() : expandableLayout.getCollapsedHeight())) : null);
                if (!nftDetailView.resumed) {
                    // The scroll post is queued only on the first run, and setting resumed
                    // afterwards makes later runs skip it.
                    nftDetailView.getRecyclerView().post(new HostFragment(nftDetailView.getCollapsibleLayout().scrollOffsetFor(0.0f), 0, nftDetailView));
                }
                nftDetailView.resumed = true;
                return;
            default:
                nftDetailView.started = !NftDetailView.scrollPastCollapsed(nftDetailView);
                return;
        }
    }
}
