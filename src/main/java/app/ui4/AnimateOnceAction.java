/*
 * A no-argument callback bound to one SheetHostFragment and an integer kind fixed at construction.
 * Each invoke runs the action for that kind against the fragment and returns Unit, so one class
 * serves as two separate Kotlin () -> Unit lambdas.
 */
package app.ui4;

import android.view.animation.AccelerateDecelerateInterpolator;

import interpolation.Interpolators;
import app.core.MapUtilsKt;
import app.core.ViewExtensionsKt;
import app.ui3.NftUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimateOnceAction implements Function0 {
    public final int kind;
    public final SheetHostFragment owner;

    public AnimateOnceAction(SheetHostFragment sheetHostFragment, int kind) {
        this.kind = kind;
        this.owner = sheetHostFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SheetHostFragment sheetHostFragment = this.owner;
        int kind = this.kind;
        // kind 0 animates the sheet content in, any other kind closes the sheet
        switch (kind) {
            case 0:
                // Both null checks throw before any view is touched if the fragment yields no
                // state or the shared interpolator is null.
                NftUiState nftUiStateOf = SheetHostFragment.nftUiStateOf(sheetHostFragment);
                AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = Interpolators.accelerateDecelerate;
                Intrinsics.checkNotNullExpressionValue(ACCELERATE_DECELERATE_INTERPOLATOR, "ACCELERATE_DECELERATE_INTERPOLATOR");
                Intrinsics.checkNotNullParameter(nftUiStateOf, "<this>");
                ViewExtensionsKt.staggerFadeIn(MapUtilsKt.toViewList(nftUiStateOf), 100L, ACCELERATE_DECELERATE_INTERPOLATOR, null);
                return unit;
            default:
                int value = SheetHostFragment.value;
                // Every kind other than 0, negative values included, lands here.
                sheetHostFragment.close(true, null);
                return unit;
        }
    }
}
