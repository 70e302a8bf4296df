/*
 * Wraps one borderless edit text for typing a seed word. The field fills the frame and uses a
 * scaled 16sp regular font with fixed padding, and the frame keeps a 52dp minimum height. Hint and
 * text colors are resolved from the theme at construction and again on each applyTheme call, so
 * they follow theme changes.
 */
package app.seedinput;

import android.content.Context;
import android.os.Build;
import android.widget.FrameLayout;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.core.DensityUtils;
import app.core.ViewUtils;

import app.ui.tabs.TabsCompat;

import app.ui3.ThemeAware;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatEditText;

import theme.ColorRole;
import theme.ThemeColors;

public final class SeedWordInputView extends FrameLayout implements ThemeAware {
    public final AppCompatEditText editText;

    public SeedWordInputView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        AppCompatEditText seedEditText = new AppCompatEditText(context, null, 0);
        seedEditText.setBackground(null);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the scaled size is applied in sp.
        seedEditText.setTextSize(2, FontLoader.scaledSize(16.0f));
        // The TabsCompat adjustment runs only on API 34 and above.
        if (Build.VERSION.SDK_INT >= 34) {
            TabsCompat.fixEditText(seedEditText);
        }
        seedEditText.setTypeface(FontLoader.typeface(FontWeight.Regular));
        // -1 is MATCH_PARENT in both directions, so the field covers the whole frame.
        seedEditText.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        ViewUtils.setPadding(seedEditText, 20, 8, 20, 0);
        this.editText = seedEditText;
        setMinimumHeight(DensityUtils.dpToPx(52));
        addView(seedEditText);
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        AppCompatEditText seedEditText = this.editText;
        seedEditText.setHintTextColor(ThemeColors.resolve(ColorRole.SecondaryText));
        seedEditText.setTextColor(ThemeColors.resolve(ColorRole.PrimaryText));
    }

    public final AppCompatEditText getEditText() {
        return this.editText;
    }
}
