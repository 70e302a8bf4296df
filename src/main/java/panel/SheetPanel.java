package panel;

import android.content.Context;
import android.widget.FrameLayout;

import activity.AccountValuationCache;
import app.assets.list.AssetRowView;
import app.torrerel.air.walletcore.models.MAccount;
import balance.BalanceHeaderView;
import header.HeaderMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The home screen's sheet panel: a panel over the wallet content that is collapsed to its
 * collapsed height or expanded to its content height. The status row shows the account label.
 * Mode changes are reported to onStateChanged (true while a change starts from a drag). It shows
 * the balance header: expanded, the account's name over its balance; collapsed, the balance in one
 * line. A tap switches between the two.
 */
public class SheetPanel extends FrameLayout {
    /** The mode a new panel starts in. */
    public static final PanelMode DEFAULT = PanelMode.Expanded;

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
    public final BalanceHeaderView header;

    public SheetPanel(Context context, String[] tokenIds, AssetRowView statusView, Function1 onStateChanged, Function0 onExpandRequested, Function0 onSearchReset, Object onAction, boolean compact, Object unused) {
        super(context);
        this.tokenIds = tokenIds;
        this.statusView = statusView;
        this.onStateChanged = onStateChanged;
        this.onExpandRequested = onExpandRequested;
        this.onSearchReset = onSearchReset;
        this.onAction = onAction;
        this.compact = compact;
        this.header = new BalanceHeaderView(context);
        addView(this.header, new LayoutParams(-1, -2));
        setOnClickListener(v -> setMode(mode == PanelMode.Expanded || !getCanExpandForHeight() ? PanelMode.Collapsed : PanelMode.Expanded, false));
    }

    /** Shows the account's name and value, in the header state of the panel's mode. */
    public final void bind(MAccount account) {
        header.setHeaderState(mode == PanelMode.Expanded ? HeaderMode.Expanded : HeaderMode.Collapsed);
        header.bind(account != null ? account.name : null, account != null ? AccountValuationCache.INSTANCE.valueOf(account.accountId) : null);
    }

    /** The collapsed panel is the one-line balance; expanded, the whole header. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float collapsed = header.getCollapsedBalanceView().getHeight();
        if (changed && mode == PanelMode.Expanded && (collapsed != collapsedHeight || header.getHeight() != expandedContentHeight)) {
            setHeights(collapsed, header.getHeight());
        }
    }

    public final PanelMode getMode() {
        return mode;
    }

    public final void setMode(PanelMode panelMode, boolean fromDrag) {
        if (mode == panelMode) {
            return;
        }
        mode = panelMode;
        header.setHeaderState(mode == PanelMode.Expanded ? HeaderMode.Expanded : HeaderMode.Collapsed);
        header.updateViews();
        if (getLayoutParams() != null) {
            getLayoutParams().height = mode == PanelMode.Collapsed && collapsedHeight > 0 ? (int) collapsedHeight : -2;
            requestLayout();
        }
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
