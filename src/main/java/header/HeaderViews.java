package header;

import android.view.View;

/**
 * The views of a header row: a square icon, a title with a subtitle below it, an action and a
 * badge. The row that shows them adds the views and lays them out; topPadding is extra space that
 * the row adds at its start.
 */
public final class HeaderViews {
    public final View iconView;
    public final View titleView;
    public final View subtitleView;
    public final View actionView;
    public final View badgeView;
    public final int topPadding;

    public HeaderViews(View iconView, View titleView, View subtitleView, View actionView, View badgeView, int topPadding) {
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.badgeView = badgeView;
        this.topPadding = topPadding;
    }

    public final int getTopPadding() {
        return this.topPadding;
    }
}
