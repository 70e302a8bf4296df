/*
 * Configures one animator builder for the swap screen's two-panel transition, with variant picking
 * the direction. Both directions run for 500 ms on the standard interpolator. Each registers view
 * property changes for the primary, secondary and action panels, plus integer ranges whose values
 * go to ActionHandler callbacks on the fragment.
 */
package app.dapp.ui;

import animators.AnimatorBuilder;
import app.session.MultiFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import interpolation.Interpolators;

public final class PanelSlideAnimation implements Function1 {
    /**
     * Pixel offset that variant 0 animates from distance down to 0 and the other variant animates
     * from 0 up to distance.
     */
    public final int distance;
    /**
     * Vertical offset passed to TranslationSetter: variant 0 shifts the primary panel by
     * +translation, and the other variant shifts the secondary panel by -translation.
     */
    public final float translation;
    public final SwapFragment view;
    public final int variant;

    public PanelSlideAnimation(SwapFragment swapFragment, int distance, float translation, int variant) {
        this.variant = variant;
        this.view = swapFragment;
        this.distance = distance;
        this.translation = translation;
    }

    @Override
    public final Object invoke(Object arg) {
        int variant = this.variant;
        AnimatorBuilder builder = (AnimatorBuilder) arg;
        switch (variant) {
            case 0: {
                // Throws if the builder is null, before any property is set.
                Intrinsics.checkNotNullParameter(builder, "$this$together");
                builder.setDuration(500L);
                builder.setInterpolator(Interpolators.standard);
                int[] heightValues = new int[2];
                int[] scrollValues = new int[2];
                SwapFragment swapFragment = this.view;
                builder.addViewProperties(swapFragment.primaryPanel(), new TranslationSetter(0, this.translation));
                builder.addViewProperties(swapFragment.secondaryPanel(), new MultiFunction(7));
                builder.addViewProperties(swapFragment.actionPanel(), new ActionHandler(swapFragment, 7));
                // Start values are read from the live views when invoke runs, so the scroll eases
                // from its current position to 0 and the content height from its current height
                // down to 1.
                scrollValues[0] = swapFragment.scrollView().getScrollY();
                scrollValues[1] = 0;
                builder.addIntValues(scrollValues, new ActionHandler(swapFragment, 8));
                heightValues[0] = swapFragment.contentView().getHeight();
                heightValues[1] = 1;
                builder.addIntValues(heightValues, new ActionHandler(swapFragment, 9));
                builder.addIntValues(new int[]{this.distance, 0}, new ActionHandler(swapFragment, 10));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(builder, "$this$together");
                builder.setDuration(500L);
                builder.setInterpolator(Interpolators.standard);
                int[] heightValues = new int[2];
                heightValues[0] = 0;
                SwapFragment swapFragment = this.view;
                builder.addViewProperties(swapFragment.primaryPanel(), new MultiFunction(8));
                builder.addViewProperties(swapFragment.secondaryPanel(), new TranslationSetter(1, this.translation));
                builder.addViewProperties(swapFragment.actionPanel(), new MultiFunction(9));
                // The reverse direction grows the height from 0 to expandedHeight, read from the
                // fragment at this moment.
                heightValues[1] = swapFragment.expandedHeight;
                builder.addIntValues(heightValues, new ActionHandler(swapFragment, 11));
                builder.addIntValues(new int[]{0, this.distance}, new ActionHandler(swapFragment, 12));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
