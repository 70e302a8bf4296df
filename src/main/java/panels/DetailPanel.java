package panels;

import android.content.Context;

import app.ui3.ThemedConstraintLayout;
import app.ui4.BlurBackgroundView;
import ui.AnchorView;
import ui.RecyclerListView;

/**
 * A list panel with a blurred footer: the list fills the panel, and the blur sits at the bottom,
 * starting before the first of two anchors placed side by side.
 */
public final class DetailPanel extends ThemedConstraintLayout {
    public final RecyclerListView container;
    public final BlurBackgroundView blurView;
    public final AnchorView anchorStart;
    public final AnchorView endAnchor;

    public DetailPanel(Context context, BlurBackgroundView blurView) {
        super(context);
        this.container = new RecyclerListView(context);
        this.blurView = blurView;
        this.anchorStart = new AnchorView(context);
        this.endAnchor = new AnchorView(context);
        addView(this.container);
        addView(blurView);
        addView(this.anchorStart);
        addView(this.endAnchor);
    }
}
