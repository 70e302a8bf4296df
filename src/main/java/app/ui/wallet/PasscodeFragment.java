package app.ui.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.chain.view.AvatarView;
import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ThemedConstraintLayout;
import app.ui4.HighlightOverlay;
import app.widget.StatusBadge;
import kotlin.jvm.functions.Function0;

/**
 * The placeholder of a dapp's header while its details load: three skeleton lines (title,
 * subtitle, caption) beside the dapp's avatar, its name and two badges, with the shimmer
 * (highlights) over them, laid out by ConfigLambda kind 0. The shimmer starts only once the view
 * has been laid out (displayReady, LayoutChangeListener kind 0). VisibilityAction hides one of the
 * badges (firstView, secondView); a tap on the warning in its text runs onWarningClick.
 */
public final class PasscodeFragment extends ThemedConstraintLayout {
    public final ChartOverlayView title;
    public final ChartOverlayView subtitle;
    public final ChartOverlayView caption;
    public final AvatarView avatar;
    public final BaseView label;
    public final StatusBadge badgeLeft;
    public final StatusBadge badgeRight;
    public final View firstView;
    public final View secondView;
    public final HighlightOverlay highlights;
    public boolean displayReady;
    public Function0 onWarningClick;

    public PasscodeFragment(Context context) {
        super(context);
        title = skeleton(context, DensityUtils.dp(20));
        subtitle = skeleton(context, DensityUtils.dp(14));
        caption = skeleton(context, DensityUtils.dp(14));
        avatar = new AvatarView(context, DensityUtils.dp(64), 0, DensityUtils.dp(16.0F));
        avatar.setId(View.generateViewId());
        addView(avatar, new ViewGroup.LayoutParams(DensityUtils.dp(64), DensityUtils.dp(64)));
        label = new BaseView(context);
        label.setId(View.generateViewId());
        addView(label, new ViewGroup.LayoutParams(-2, -2));
        badgeLeft = new StatusBadge(context);
        badgeLeft.setId(View.generateViewId());
        addView(badgeLeft, new ViewGroup.LayoutParams(-2, -2));
        badgeRight = new StatusBadge(context);
        badgeRight.setId(View.generateViewId());
        addView(badgeRight, new ViewGroup.LayoutParams(-2, -2));
        firstView = badgeLeft;
        secondView = badgeRight;
        highlights = new HighlightOverlay(context, false, false);
        highlights.setId(View.generateViewId());
        addView(highlights, new ViewGroup.LayoutParams(0, 0));
        setConstraints(new ConfigLambda(0, this));
    }

    private ChartOverlayView skeleton(Context context, int height) {
        ChartOverlayView line = new ChartOverlayView(context);
        line.setId(View.generateViewId());
        addView(line, new ViewGroup.LayoutParams(0, height));
        return line;
    }

    public final Function0 getOnWarningClick() {
        return onWarningClick;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        displayReady = true;
    }
}
