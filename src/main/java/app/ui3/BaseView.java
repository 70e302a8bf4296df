package app.ui3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatTextView;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import theme.ThemeColors;
import theme.ColorRole;

/**
 * The app's plain text label: a TextView with a generated id, a font size and weight set in one
 * call, and a text colour that can follow a theme role. A tinted label is repainted on every
 * theme walk, even one that only repaints changed views.
 */
public class BaseView extends AppCompatTextView implements ThemeAware {

    public ColorRole textColorRole;
    /** The weight that setTextStyle gave (Regular before; null once a typeface of its own is set): applyTheme takes its typeface again (the fonts may have been reloaded). */
    public FontWeight fontWeight;
    public boolean tinted;
    public ValueAnimator colorAnimator;

    public BaseView(Context context) {
        super(context);
        setId(View.generateViewId());
        // A label given no weight is in the app font's regular one.
        applyFontWeight(FontWeight.Regular);
    }

    /** A typeface set from outside is the label's own: the theme walk leaves it. */
    @Override
    public void setTypeface(android.graphics.Typeface typeface) {
        fontWeight = null;
        super.setTypeface(typeface);
    }

    private void applyFontWeight(FontWeight weight) {
        fontWeight = weight;
        super.setTypeface(FontLoader.load(weight));
    }

    /**
     * Text size in sp and font weight. A null weight means the regular font.
     */
    public void setTextStyle(float size, FontWeight weight) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        applyFontWeight(weight != null ? weight : FontWeight.Regular);
    }

    public final void setFont(float size, FontWeight weight) {
        setTextStyle(size, weight);
    }

    public final void setStyle(float size, FontWeight weight) {
        setTextStyle(size, weight);
    }

    public final void setTextSizeAndWeight(float size, FontWeight weight) {
        setTextStyle(size, weight);
    }

    public final void setSizeAndWeight(float size, FontWeight weight) {
        setTextStyle(size, weight);
    }

    public final void setTextSizeAndFont(float size, FontWeight weight) {
        setTextStyle(size, weight);
    }

    public final void setFontSizeAndWeight(float size, FontWeight weight) {
        setTextStyle(size, weight);
    }

    public final void applyFont(float size, FontWeight weight) {
        setTextStyle(size, weight);
    }

    /**
     * Follows the given theme role: the colour is applied now and again on every applyTheme.
     */
    public final void setTextColor(ColorRole role) {
        this.textColorRole = role;
        if (colorAnimator != null) {
            colorAnimator.cancel();
            colorAnimator = null;
        }
        setTextColor(ThemeColors.get(role));
    }

    /**
     * Fades the text from its current colour to the given one. A fixed colour replaces any theme
     * role set before.
     */
    public final void animateTextColor(int color, long duration) {
        this.textColorRole = null;
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofArgb(getCurrentTextColor(), color);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setTextColor((Integer) animation.getAnimatedValue()));
        colorAnimator = animator;
        animator.start();
    }

    /** Custom (app-drawn) emoji instead of the system's. */
    public final void setUseCustomEmoji(boolean useCustomEmoji) {
        setEmojiCompatEnabled(useCustomEmoji);
    }

    /**
     * Custom emoji in the current text are drawn at the given size, with the given extra space
     * after each; both in pixels.
     */
    public final void setEmojiMetrics(float size, float spacing) {
        CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return;
        }
        SpannableString styled = new SpannableString(text);
        int i = 0;
        while (i < styled.length()) {
            int codePoint = Character.codePointAt(styled, i);
            int next = i + Character.charCount(codePoint);
            int type = Character.getType(codePoint);
            if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE) {
                styled.setSpan(new AbsoluteSizeSpan(Math.round(size)), i, next, 33);
                styled.setSpan(new EmojiSpacingSpan(spacing), i, next, 33);
            }
            i = next;
        }
        setText(styled);
    }

    /** Adds space after an emoji by widening the letter spacing over it. */
    static final class EmojiSpacingSpan extends android.text.style.MetricAffectingSpan {
        final float spacing;

        EmojiSpacingSpan(float spacing) {
            this.spacing = spacing;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        private void apply(TextPaint paint) {
            if (paint.getTextSize() > 0) {
                paint.setLetterSpacing(spacing / paint.getTextSize());
            }
        }
    }

    public final void setTinted(boolean tinted) {
        this.tinted = tinted;
    }

    /**
     * The app's fonts carry their own line spacing; with the fix the extra font padding above
     * and below the text is dropped so the text sits centred.
     */
    public final void setApplyFontOffsetFix(boolean apply) {
        setIncludeFontPadding(!apply);
    }

    /**
     * Rounds the label's corners and, with a colour, fills it behind the text.
     */
    public final void setCornerRadius(float radius, Integer color) {
        if (color != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(radius);
            drawable.setColor(color);
            setBackground(drawable);
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
    }

    @Override
    public boolean isThemeChanged() {
        return tinted;
    }

    @Override
    public void applyTheme() {
        if (fontWeight != null) {
            applyFontWeight(fontWeight);
        }
        if (textColorRole != null) {
            setTextColor(ThemeColors.get(textColorRole));
        }
    }
}
