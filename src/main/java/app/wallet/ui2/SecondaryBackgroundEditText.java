/*
 * A text input built on DismissAnimation whose applyTint gives it a rounded background in the
 * theme's SecondaryBackground colour, sized with 10dp.
 */
package app.wallet.ui2;

import android.content.Context;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.ui3.DismissAnimation;
import app.ui3.GuardedType;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.util.List;

public final class SecondaryBackgroundEditText extends DismissAnimation {

    /**
     * DeferredAction creates this view with 1. Both branches of applyTint set the same background,
     * so every value gives the same look.
     */
    public final int variant;

    public SecondaryBackgroundEditText(Context context, GuardedType guarded, boolean allowColor, int variant) {
        super(context, guarded, allowColor);
        this.variant = variant;
    }

    @Override
    public final void applyTint() {
        switch (this.variant) {
            case 0:
                List colors = ThemeColors.colors;
                ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorResolver.resolve(ColorRole.SecondaryBackground), DensityUtils.dp(10.0f), false);
                return;
            default:
                List colors2 = ThemeColors.colors;
                ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorResolver.resolve(ColorRole.SecondaryBackground), DensityUtils.dp(10.0f), false);
                return;
        }
    }
}
