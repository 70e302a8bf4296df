/*
 * Builds one single-line decimal field in its constructor and holds it for the panel's lifetime;
 * callers reach it through getAmountEditText, and applyTheme passes straight through to it.
 */
package app.ui4;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.core.DensityUtils;
import app.ui3.DismissAnimation;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import localization.Strings;

/** The amount entry of a request: one large decimal field, "0" as its hint. */
public final class AmountPanel extends FrameLayout implements ThemeAware {
    private final DismissAnimation amountEditText;

    public AmountPanel(Context context) {
        super(context);
        DismissAnimation field = new DismissAnimation(context, this, false);
        field.setId(View.generateViewId());
        // Digits plus a decimal separator; without the signed flag the keyboard offers no minus
        // sign.
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        field.setSingleLine(true);
        field.setTypeface(FontLoader.load(FontWeight.Medium));
        field.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
        field.setHint(Strings.localize("0"));
        field.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // Padding is 20dp on both sides and 14dp top and bottom.
        int padding = DensityUtils.dp(20);
        field.setPadding(padding, DensityUtils.dp(14), padding, DensityUtils.dp(14));
        this.amountEditText = field;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the panel's height follows
        // the 32sp text plus padding.
        addView(field, new FrameLayout.LayoutParams(-1, -2));
    }

    public final DismissAnimation getAmountEditText() {
        return amountEditText;
    }

    @Override
    public final void applyTheme() {
        // The panel adds no colours of its own, so theming it means theming the field.
        amountEditText.applyTheme();
    }
}
