package panel;

import android.content.Context;
import android.widget.FrameLayout;

import app.assets.list.AssetRowView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The home screen's sheet panel: a panel over the wallet content that is collapsed to its
 * collapsed height or expanded to its content height. The status row shows the account label.
 * Mode changes are reported to onStateChanged (true while a change starts from a drag).
 */
public class SheetPanel extends FrameLayout {
    /** The mode a new panel starts in. */
    public static final PanelMode DEFAULT = PanelMode.Collapsed;

    public final String[] tokenIds;
    public final AssetRowView statusView;
    public final Function1 onStateChanged;
    public final Function0 onExpandRequested;
    public final Function0 onSearchReset;
    public final Object onAction;
    public final boolean compact;
    public Function0 onLayoutRecalculated;
    public PanelMode mode = DEFAULT;
    public float collapsedHeight;
    public float expandedContentHeight;

    public SheetPanel(Context context, String[] tokenIds, AssetRowView statusView, Function1 onStateChanged, Function0 onExpandRequested, Function0 onSearchReset, Object onAction, boolean compact, Object unused) {
        super(context);
        this.tokenIds = tokenIds;
        this.statusView = statusView;
        this.onStateChanged = onStateChanged;
        this.onExpandRequested = onExpandRequested;
        this.onSearchReset = onSearchReset;
        this.onAction = onAction;
        this.compact = compact;
    }

    public final PanelMode getMode() {
        return mode;
    }

    public final void setMode(PanelMode panelMode, boolean fromDrag) {
        if (mode == panelMode) {
            return;
        }
        mode = panelMode;
        if (onStateChanged != null) {
            onStateChanged.invoke(fromDrag);
        }
    }

    /** The panel can expand only when its content is taller than the collapsed panel. */
    public final boolean getCanExpandForHeight() {
        return expandedContentHeight > collapsedHeight;
    }

    public final float getExpandedContentHeight() {
        return expandedContentHeight;
    }

    public final float getCollapsedHeight() {
        return collapsedHeight;
    }

    /** How many pixels the panel grows by when it expands. */
    public final float getDiffPx() {
        return Math.max(0.0f, expandedContentHeight - collapsedHeight);
    }

    public final void setOnLayoutRecalculated(Function0 function0) {
        onLayoutRecalculated = function0;
    }

    /** Stores the heights of the two modes; the layout listener hears of it. */
    public final void setHeights(float collapsed, float expandedContent) {
        collapsedHeight = collapsed;
        expandedContentHeight = expandedContent;
        if (onLayoutRecalculated != null) {
            onLayoutRecalculated.invoke();
        }
    }
}
