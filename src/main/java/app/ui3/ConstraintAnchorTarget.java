package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.core.DensityUtils;
import app.drawable.SpinnerDrawable;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import theme.ThemeColors;
import theme.ColorRole;

/**
 * The app's action button: 50dp high, rounded, filled with the tint colour (primary) or, for a
 * secondary button, its base colour (a light tint when it has none). While loading, the text is hidden and a spinner turns in its place. A
 * clickable-error button still takes clicks while disabled, so the screen can say why.
 */
public class ConstraintAnchorTarget extends AppCompatButton implements ThemeAware {

    public static final int BUTTON_HEIGHT_DP = 50;

    public BackgroundColor type;
    public boolean isLoading;
    public boolean clickableError;
    public final SpinnerDrawable spinner = new SpinnerDrawable(DensityUtils.dp(24.0f), 2.0f);
    public final GradientDrawable backgroundDrawable = new GradientDrawable();

    /** The enabled flag, set with or without fading the button to its new look. */
    public final EnabledState enabledState = new EnabledState();

    public final class EnabledState {
        public void set(boolean enabled, boolean animated) {
            float from = getAlpha();
            setEnabled(enabled);
            if (animated) {
                float to = getAlpha();
                setAlpha(from);
                animate().alpha(to).setDuration(200L);
            }
        }
    }

    public ConstraintAnchorTarget(Context context, BackgroundColor type) {
        super(context);
        this.type = type;
        setId(View.generateViewId());
        setAllCaps(false);
        setGravity(Gravity.CENTER);
        setStateListAnimator(null);
        setTextSize(16.0f);
        setTypeface(FontLoader.load(FontWeight.Medium));
        setMinHeight(getButtonHeight());
        backgroundDrawable.setCornerRadius(DensityUtils.dp(12.0f));
        setBackground(backgroundDrawable);
        spinner.setCallback(this);
        applyTheme();
    }

    public ConstraintAnchorTarget(Context context) {
        this(context, PrimaryBackgroundColor.INSTANCE);
    }

    public final int getButtonHeight() {
        return DensityUtils.dp(BUTTON_HEIGHT_DP);
    }

    public final void setType(BackgroundColor type) {
        this.type = type;
        applyTheme();
    }

    public final void setLoading(boolean loading) {
        if (this.isLoading == loading) {
            return;
        }
        this.isLoading = loading;
        updateState();
    }

    public final void setClickableError(boolean clickableError) {
        this.clickableError = clickableError;
        updateState();
    }

    /**
     * Applies the loading and enabled state: the text is hidden while loading, and a disabled
     * button is dimmed (and, unless it is a clickable error, not clickable).
     */
    public final void updateState() {
        setAlpha(isEnabled() ? 1.0f : 0.5f);
        setClickable(isEnabled() || clickableError);
        applyTheme();
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (spinner != null) {
            updateState();
        }
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        return who == spinner || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isLoading) {
            super.onDraw(canvas);
            return;
        }
        int size = DensityUtils.dp(24);
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        spinner.setBounds(left, top, left + size, top + size);
        spinner.draw(canvas);
    }

    @Override
    public void applyTheme() {
        boolean primary = !(type instanceof SecondaryBackgroundColor);
        int textColor = ThemeColors.get(primary ? ColorRole.TextOnTint : ColorRole.Tint);
        ColorRole baseColor = primary ? ColorRole.Tint : ((SecondaryBackgroundColor) type).backgroundBaseColor;
        backgroundDrawable.setColor(ThemeColors.get(baseColor != null ? baseColor : ColorRole.TintRipple));
        // While loading the text is drawn transparent so the spinner stands alone.
        setTextColor(isLoading ? 0 : textColor);
        spinner.setColor(textColor);
    }
}
