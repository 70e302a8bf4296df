package app.wallet.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityUtils;
import app.coverflow.CoverFlowView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Cross-fades a header between a cover flow and its single image as a list scrolls. With the list
 * at its top the cover-flow views are shown; over the first distanceDp of scroll they fade out
 * while the avatar views fade in. The cover flow takes touches only while it shows. Each new share
 * of the cover flow (1 at the top, 0 past distanceDp) goes to onProgress. It follows the list from
 * construction on.
 */
public final class CoverFlowTransition extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;
    public final CoverFlowView coverFlow;
    public final List<View> avatarViews;
    public final List<View> coverFlowViews;
    public final Function1 onProgress;
    /** The scroll, in dp, over which the cover flow gives way to the image. */
    public final double distanceDp;
    /** The share of the cover flow last applied; -1 before the first. */
    public float progress = -1.0f;

    public CoverFlowTransition(RecyclerView recyclerView, CoverFlowView coverFlow, List avatarViews, List coverFlowViews, Function1 onProgress, double distanceDp) {
        this.recyclerView = recyclerView;
        this.coverFlow = coverFlow;
        this.avatarViews = avatarViews;
        this.coverFlowViews = coverFlowViews;
        this.onProgress = onProgress;
        this.distanceDp = distanceDp;
        recyclerView.addOnScrollListener(this);
        update();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        update();
    }

    /** Applies the share of the cover flow for the list's current scroll. */
    public final void update() {
        float distance = DensityUtils.dpToPx((float) this.distanceDp);
        float scrolled = this.recyclerView.computeVerticalScrollOffset();
        float share = distance <= 0.0f ? 0.0f : 1.0f - Math.min(1.0f, Math.max(0.0f, scrolled / distance));
        if (share == this.progress) {
            return;
        }
        this.progress = share;
        for (View view : this.coverFlowViews) {
            view.setAlpha(share);
        }
        for (View view : this.avatarViews) {
            view.setAlpha(1.0f - share);
        }
        this.coverFlow.setEnabled(share > 0.0f);
        if (this.onProgress != null) {
            this.onProgress.invoke(share);
        }
    }
}
