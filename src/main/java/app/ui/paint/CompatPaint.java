/*
 * A Paint subclass whose behavior is chosen by a variant fixed at construction. With variant 0,
 * alpha changes go through AlignmentConverter-style clamping, and text locale changes are dropped.
 * Below API 30, variant 0 sets alpha by rewriting the top byte of the color; from API 30 it uses
 * Paint's own setAlpha. Any other variant passes both calls straight to Paint. The Mode
 * constructor uses flag 1, which is Paint.ANTI_ALIAS_FLAG, and installs a PorterDuff transfer
 * mode.
 */
package app.ui.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.graphics.AlphaConverter;

public final class CompatPaint extends Paint {
    public final int variant;

    public CompatPaint() {
        this.variant = 0;
    }

    private final void applyLocaleList(LocaleList localeList) {
    }

    @Override
    public void setAlpha(int alpha) {
        switch (this.variant) {
            case 0:
                // Example: for a color whose low 24 bits are 0x336699, those bits are kept, and
                // the clamped alpha shifted left by 24 becomes the new top byte.
                if (Build.VERSION.SDK_INT < 30) {
                    int color = getColor();
                    setColor((AlphaConverter.clamp(alpha) << 24) | (color & 16777215));
                    return;
                } else {
                    super.setAlpha(AlphaConverter.clamp(alpha));
                    return;
                }
            default:
                super.setAlpha(alpha);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (this.variant) {
            case 0:
                // The default variant ignores text locales.
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }

    public CompatPaint(int flags, int variant) {
        super(flags);
        this.variant = variant;
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super(1);
        this.variant = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }
}
