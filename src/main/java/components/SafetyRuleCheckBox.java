package components;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontWeight;

import theme.ColorRole;

/**
 * One rule of the safety rules screen: a check box with the rule's text. A box that is not
 * enabled is dimmed and cannot be checked yet (the rules are checked in order).
 */
public final class SafetyRuleCheckBox extends LinearLayout implements ThemeAware {
    public final BaseView boxView;
    public final BaseView textView;
    public boolean checked;
    public boolean boxEnabled;

    public SafetyRuleCheckBox(Context context, boolean enabled) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp(12);
        setPadding(padding, padding, padding, padding);
        boxView = new BaseView(context);
        boxView.setFont(18.0f, FontWeight.Medium);
        boxView.setGravity(Gravity.CENTER);
        textView = new BaseView(context);
        textView.setFont(15.0f, FontWeight.Regular);
        LayoutParams boxParams = new LayoutParams(DensityUtils.dp(24), DensityUtils.dp(24));
        boxParams.setMarginEnd(DensityUtils.dp(12));
        addView(boxView, boxParams);
        addView(textView, new LayoutParams(0, -2, 1.0f));
        setBoxEnabled(enabled);
        setChecked(false);
    }

    public final void setText(CharSequence text) {
        textView.setText(text);
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        boxView.setText(checked ? "\u2611" : "\u2610");
        applyTheme();
    }

    /** A disabled box ignores taps and is drawn at half opacity. */
    public final void setBoxEnabled(boolean enabled) {
        this.boxEnabled = enabled;
        setEnabled(enabled);
        setClickable(enabled);
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public final void applyTheme() {
        boxView.setTextColor(checked ? ColorRole.Tint : ColorRole.SecondaryText);
        textView.setTextColor(ColorRole.PrimaryText);
    }
}
