/*
 * Shows a full-width section title inside a padded inner layout. The title label and the inner
 * layout are both created lazily. The constructor forces the inner layout into being by adding it,
 * and createContainer builds that layout around the shared title label. bind sets the padding and
 * the text, then reapplies the theme colour.
 */
package app.ui.item;

import android.content.Context;
import android.view.ViewGroup;

import accountpopup.ActionLambda;
import accountpopup.ViewFactory;

import kotlin.jvm.internal.Intrinsics;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import accounts.ConstraintsApplier;

import theme.ColorRole;
import theme.ThemeColors;

public final class SectionHeaderView extends CellView implements ThemeAware {

    /**
     * Built on the first getValue, so getTitleLabel, createContainer and applyTitleConstraints all
     * work on one label instance.
     */
    public final kotlin.Lazy titleLabel =
            kotlin.LazyKt.lazy(new ViewFactory(getContext(), 20));

    private BaseView getTitleLabel() {
        return (app.ui3.BaseView) titleLabel.getValue();
    }

    public final kotlin.Lazy containerView =
            kotlin.LazyKt.lazy(new ActionLambda(20, getContext(), this));

    private ThemedConstraintLayout getContainerView() {
        return (app.ui3.ThemedConstraintLayout) containerView.getValue();
    }

    public static ThemedConstraintLayout createContainer(
            Context context,
            app.ui.item.SectionHeaderView view
    ) {
        ThemedConstraintLayout layout = new ThemedConstraintLayout(context);
        // The title wraps its text; its position comes only from the constraints applied right
        // after.
        layout.addView(view.getTitleLabel(), new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-2, -2));
        layout.setConstraints(new ConstraintsApplier(9, view));
        return layout;
    }

    public static void applyTitleConstraints(
            app.ui.item.SectionHeaderView view,
            ConstraintAligner v
    ) {
        Intrinsics.checkNotNullParameter(v, "$this$setConstraints");
        v.alignStart(view.getTitleLabel(), 0f);
        v.alignTopAndBottom(view.getTitleLabel(), 0f);
    }

    public SectionHeaderView(Context context) {
        super(context, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2), 0);
        Intrinsics.checkNotNullParameter(context, "context");

        // Calling getContainerView here creates the lazy container, which is added to fill the
        // cell (-1, -1).
        addView(getContainerView(), new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void applyTheme() {
        getTitleLabel().setTextColor(ThemeColors.get(ColorRole.PrimaryText));
    }

    public void bind(int top, String title, int bottom) {
        // Horizontal padding goes through DensityUtils.dp, but top and bottom are applied exactly
        // as passed; setPadding takes pixels, so callers must pass pixel values.
        getContainerView().setPadding(DensityUtils.dp(16), top, DensityUtils.dp(16), bottom);
        getTitleLabel().setText(title);
        getTitleLabel().setLetterSpacing(-0.031f);
        // Sets the title colour again on each bind, so it follows the current theme whenever the
        // content changes.
        applyTheme();
    }
}
