/*
 * Provides a themed cell whose title label sits inside an inner padded container. The title label
 * and container are created lazily on first access, and the constructor reads the container at
 * once and adds it at full size. createContainer builds a ThemedConstraintLayout that holds the
 * title label, and applyConstraints pins that label to all four edges with no margin. update sets
 * padding and text, then reapplies the text color.
 */
package app.ui.item;

import android.content.Context;
import android.view.ViewGroup;

import accounts.ConstraintsApplier;

import app.core.DensityUtils;
import theme.ColorRole;
import theme.ThemeColors;
import accountpopup.ActionLambda;
import accountpopup.ViewFactory;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

public final class TitledContainerView extends CellView implements ThemeAware {
    public final kotlin.Lazy containerViewLazy;
    public final kotlin.Lazy titleLabelLazy;

    public TitledContainerView(Context context) {
        super(context, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2), 0);
        // Both lazy fields are assigned before getContainerView is called below, since reading a
        // lazy field before it is set would fail.
        this.titleLabelLazy = kotlin.LazyKt.lazy(new ViewFactory(context, 21));
        this.containerViewLazy = kotlin.LazyKt.lazy(new ActionLambda(22, context, this));
        addView(getContainerView(), new ViewGroup.LayoutParams(-1, -1));
    }

    public static void applyConstraints(TitledContainerView view, ConstraintAligner constraints) {
        BaseView titleLabel = view.getTitleLabel();
        constraints.alignStartAndEnd(titleLabel, 0.0f);
        constraints.alignTopAndBottom(view.getTitleLabel(), 0.0f);
    }

    public static ThemedConstraintLayout createContainer(Context context, TitledContainerView view) {
        ThemedConstraintLayout themedConstraintLayout = new ThemedConstraintLayout(context);
        themedConstraintLayout.addView(view.getTitleLabel(), new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-2, -2));
        themedConstraintLayout.setConstraints(new ConstraintsApplier(15, view));
        return themedConstraintLayout;
    }

    private final ThemedConstraintLayout getContainerView() {
        return (ThemedConstraintLayout) this.containerViewLazy.getValue();
    }

    private final BaseView getTitleLabel() {
        return (BaseView) this.titleLabelLazy.getValue();
    }

    public final void update(int paddingTop, String title, int paddingBottom) {
        // Side padding is converted from 16dp, but paddingTop and paddingBottom go to setPadding
        // unchanged, so callers must pass pixel values.
        getContainerView().setPadding(DensityUtils.dp(16), paddingTop, DensityUtils.dp(16), paddingBottom);
        getTitleLabel().setText(title);
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        getTitleLabel().setTextColor(ThemeColors.get(ColorRole.PrimaryText));
    }
}
