/*
 * Applies a fade-out and a vertical shift to one view's animated properties, with variant choosing
 * the direction of the shift.
 */
package app.dapp.ui;

import animators.ViewAnimatorBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TranslationSetter implements functions.ActionCallback {
    /**
     * Shift distance: variants 1 and 2 apply it negated, and every other variant applies it as
     * given.
     */
    public final float translation;
    public final int variant;

    public TranslationSetter(int variant, float translation) {
        this.variant = variant;
        this.translation = translation;
    }

    @Override
    public final Object invoke(Object arg) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        float translation = this.translation;
        ViewAnimatorBuilder builder = (ViewAnimatorBuilder) arg;
        // Every case throws first if the builder is null, then sets the target alpha to 0. For a
        // translation of 40, variants 0, 3, 4 and any other value target 40, while variants 1 and
        // 2 target -40. PanelSlideAnimation uses variant 0 for the primary panel and variant 1 for
        // the secondary panel.
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(builder, "$this$viewProperty");
                builder.setAlpha(0.0f);
                builder.setTranslationY(translation);
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter(builder, "$this$viewProperty");
                builder.setAlpha(0.0f);
                builder.setTranslationY(-translation);
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter(builder, "$this$viewProperty");
                builder.setAlpha(0.0f);
                builder.setTranslationY(-translation);
                return unit;
            case 3:
                Intrinsics.checkNotNullParameter(builder, "$this$viewProperty");
                builder.setAlpha(0.0f);
                builder.setTranslationY(translation);
                return unit;
            case 4:
                Intrinsics.checkNotNullParameter(builder, "$this$viewProperty");
                builder.setAlpha(0.0f);
                builder.setTranslationY(translation);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(builder, "$this$viewProperty");
                builder.setAlpha(0.0f);
                builder.setTranslationY(translation);
                return unit;
        }
    }
}
