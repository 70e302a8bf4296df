package wallet;

import android.content.Context;
import android.view.View;

import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;

/**
 * A wallet card: a background container with the title, subtitle and value stacked at its top,
 * a badge at its bottom and a divider between the title and the badge.
 */
public final class WalletCardView extends ThemedConstraintLayout {
    public final View container;
    public final BaseView titleView;
    public final BaseView subtitleView;
    public final BaseView valueView;
    public final View badgeView;
    public final View divider;

    public WalletCardView(Context context) {
        super(context);
        this.container = newView(new View(context));
        this.titleView = newView(new BaseView(context));
        this.subtitleView = newView(new BaseView(context));
        this.valueView = newView(new BaseView(context));
        this.badgeView = newView(new View(context));
        this.divider = newView(new View(context));
    }

    private <T extends View> T newView(T view) {
        view.setId(View.generateViewId());
        addView(view);
        return view;
    }
}
