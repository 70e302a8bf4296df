/*
 * A Function0 that builds one of two views for a SwapScreen, chosen by its number. 0 gives a
 * constraint layout holding the header, dismiss and footer views; any other number gives a
 * BlurBackgroundView over the screen's blur anchor.
 */
package app.swap.ui;

import app.torrerel.air.airasframework.WidgetConfigurationWindow;

import app.ui3.ThemedConstraintLayout;

import app.ui4.BlurBackgroundView;

public final class SwapViewFactory implements kotlin.jvm.functions.Function0 {

    public final WidgetConfigurationWindow window;
    public final SwapScreen state;
    public final int number;

    public SwapViewFactory(final WidgetConfigurationWindow window, final SwapScreen state, final int number) {
        this.number = number;
        this.window = window;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return switch (number) {
            case 0: {
                final ThemedConstraintLayout layout = new ThemedConstraintLayout(window);
                // Width 0 is MATCH_CONSTRAINT and height -2 is WRAP_CONTENT, so each width comes
                // from the constraints set below.
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams constraints = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, -2);
                layout.addView(state.getHeaderView(), constraints);
                constraints = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, -2);
                layout.addView(state.dismissView, constraints);
                constraints = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, -2);
                layout.addView(state.footerView, constraints);
                // Constraints are set after all three views are added; code 3 reaches the stacking
                // branch of SwapLayoutConstraints.
                layout.setConstraints(new SwapLayoutConstraints(state, 3));
                yield layout;
            }
            default: {
                yield new BlurBackgroundView(window, state.getBlurAnchor(), false, true);
            }
        };
    }
}
