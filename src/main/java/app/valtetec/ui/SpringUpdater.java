/*
 * A spring update listener shared by three cell types, which routes each frame's value to the view
 * that kind selects.
 */
package app.valtetec.ui;

import android.view.View;

import app.core.DensityUtils;
import app.core2.MathUtils;
import app.ui3.CellView;

import ledgercells.LedgerWalletCell;

import androidx.dynamicanimation.animation.DynamicAnimation;


/**
 * kind selects the cast applied to target: 0 needs a NoSubwalletsView, 1 a ProgressView, and any
 * other value a LedgerWalletCell. A mismatch throws ClassCastException on the first update.
 */
public final class SpringUpdater implements DynamicAnimation.OnAnimationUpdateListener {
    public final int kind;
    /**
     * For kind 0 this is the spring's end value, and the label's alpha reaches 1 when the height
     * equals range.
     */
    public final float range;
    public final CellView target;

    public SpringUpdater(CellView target, float range, int kind) {
        this.kind = kind;
        this.target = target;
        this.range = range;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation property, float value, float velocity) {
        switch (kind) {
            case 0:
                NoSubwalletsView view = (NoSubwalletsView) target;
                view.getLayoutParams().height = (int) value;
                View label = view.label;
                // Alpha is (value - 20dp) / (range - 20dp), clamped to 0..1. With range 50dp, a
                // 35dp height gives 15/30 = 0.5, and any height up to 20dp keeps the label hidden.
                float offset = value - DensityUtils.dp(20);
                float span = DensityUtils.dp(20);
                label.setAlpha(MathUtils.clamp(offset / (range - span), 0.0f, 1.0f));
                // The height was changed on the existing layout params, so a layout pass is
                // requested to apply it.
                view.requestLayout();
                return;
            case 1:
                ProgressView.applyValue((ProgressView) target, range, value);
                return;
            default:
                LedgerWalletCell.applyValue((LedgerWalletCell) target, range, value);
                return;
        }
    }
}
