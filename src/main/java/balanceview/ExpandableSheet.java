/*
 * Draws a balance as a row of characters that can roll from the old value to the new one.
 * setBalance formats the value with layoutCharacters, pairs the new characters by index with those
 * shown before in applyCharacters, and starts one ValueAnimator whose elapsed time drives every
 * character's roll. When that animator ends, the pairs are rebuilt against currentItems with no
 * direction, so the value stands still. Each onDraw turns the shared characters list into rects,
 * unless applyFrame supplied them, and clips them to one line. Size, colour, typeface and theme
 * setters go through relayout, which swaps only currentItems while a roll runs, and animateOffset
 * separately slides the whole text down.
 */
package balanceview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.ui3.ThemeAware;

import kotlin.jvm.functions.Function1;

/**
 * Balance text whose characters roll like digit wheels when the amount changes. The integer part
 * is drawn at primarySize, the decimals at decimalsSize and the currency symbol at currencySize
 * (all in sp); setScale shrinks both parts separately, for collapsing headers.
 */
public class ExpandableSheet extends View implements ThemeAware {
    /** Time one character takes to roll, in ms. */
    public static final int CHAR_ANIMATION_DURATION = 500;
    /** Extra delay of each character after the one before it, in ms. */
    public static final int CHAR_DELAY = 30;

    /**
     * Shared by measuring and drawing; each user sets the text size it needs first, since the
     * paint keeps whatever size the last caller left.
     */
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * scaledDensity turns sp into px: 22 sp at a scaled density of 2.0 gives 44 px.
     */
    public final float density;
    public float primarySize = 22.0f;
    public float decimalsSize = 17.0f;
    public float currencySize = 22.0f;
    /**
     * When above 0, replaces the font's line height in onMeasure.
     */
    public int defaultHeight;
    /**
     * When above 0, caps the width that onMeasure asks for.
     */
    public int containerWidth;
    public Integer primaryColor;
    public Integer secondaryColor;
    public Integer currencyColor;
    /**
     * When true, layoutCharacters gives the decimal characters a null colour instead of
     * secondaryColor.
     */
    public boolean smartDecimalsColor;
    public int gravity = Gravity.START;
    public float letterSpacing;
    /** Integer-part scale, decimal-part scale and vertical shift of the decimals, from setScale. */
    public float scale = 1.0f;
    public float decimalScale = 1.0f;
    public float shift;
    public float textSize;
    public float positionX;
    public float positionY;
    /**
     * When non-null, these replace the positions onDraw computes from gravity and padding.
     */
    public Float overridePositionX;
    public Float overridePositionY;
    public Float overrideTextSize;
    /** The characters of the running (or last) change, guarded by itself. */
    public final ArrayList characters = new ArrayList();
    /** The laid-out characters of the value shown now. */
    public List currentItems = new ArrayList();
    public List previousItems = new ArrayList();
    public Runnable pendingUpdate;
    /** A frame computed off the main thread (see SheetAnimator); null to compute while drawing. */
    public List frameRects;
    /**
     * The last value passed to setBalance; it stays null until the first call, so the first value
     * never animates.
     */
    public BalanceData config;
    /**
     * Milliseconds since startAnimation began; onDraw reads it only while animator is non-null.
     */
    public long animationTime;
    public ValueAnimator animator;
    /**
     * Added to the baseline in onDraw, so positive values push the text down.
     */
    public int animatedOffset;
    public int animationTarget;
    public boolean isAnimating;
    public ValueAnimator currentAnimator;
    public Function1 onAnimationStateChanged;

    public ExpandableSheet(Context context) {
        super(context);
        this.density = context.getResources().getDisplayMetrics().scaledDensity;
        this.textSize = this.primarySize * this.density;
    }

    public final void setPrimarySize(float sp) {
        this.primarySize = sp;
        this.textSize = sp * this.density;
        relayout();
    }

    public final void setDecimalsSize(float sp) {
        this.decimalsSize = sp;
        relayout();
    }

    public final void setCurrencySize(float sp) {
        this.currencySize = sp;
        relayout();
    }

    public final void setTypeface(Typeface typeface) {
        this.paint.setTypeface(typeface);
        relayout();
    }

    public final void setDefaultHeight(int height) {
        this.defaultHeight = height;
        requestLayout();
    }

    public final void setContainerWidth(int width) {
        this.containerWidth = width;
        requestLayout();
        invalidate();
    }

    public final void setCurrencyColor(Integer color) {
        this.currencyColor = color;
        relayout();
    }

    /**
     * Colours of the integer part and of the decimals.
     */
    public final void setAmountColors(int primary, int secondary) {
        this.primaryColor = primary;
        this.secondaryColor = secondary;
        relayout();
    }

    public final void setTextColors(int primary, int secondary) {
        this.primaryColor = primary;
        this.secondaryColor = secondary;
        this.currencyColor = secondary;
        relayout();
    }

    /**
     * With smart decimals colour the decimals keep the theme's Decimals colour even when amount
     * colours are set.
     */
    public final void setSmartDecimalsColor(boolean enabled) {
        this.smartDecimalsColor = enabled;
        relayout();
    }

    public final void setScale(float primaryScale, float decimalScale, float shift) {
        this.scale = primaryScale;
        this.decimalScale = decimalScale;
        this.shift = shift;
        requestLayout();
        invalidate();
    }

    public final void setValue(BalanceData data) {
        setBalance(data);
    }

    public final void setAmount(BalanceData data) {
        setBalance(data);
    }

    public final void setState(BalanceData data) {
        setBalance(data);
    }

    /**
     * Shows data. An equal value is ignored; an animated one rolls each changed character up when
     * the amount grows and down when it shrinks.
     */
    public final void setBalance(BalanceData data) {
        BalanceData previous = this.config;
        if (data.equals(previous)) {
            return;
        }
        this.config = data;
        List next = layoutCharacters(data);
        // A roll needs a previous value with characters on screen and an attached view, so the
        // first value, or one set while detached, appears at once.
        boolean animate = data.animated && !data.setInstantly && previous != null && !this.currentItems.isEmpty() && isAttachedToWindow();
        ConstraintHolder change = ConstraintHolder.NONE;
        // Direction comes from the numeric values, not the text: amount 15 with 1 decimal and 150
        // with 2 decimals compare equal, giving NONE, so nothing rolls even though the data
        // differ.
        if (animate && previous.amount != null && data.amount != null) {
            BigDecimal before = new BigDecimal(previous.amount, previous.decimals);
            BigDecimal after = new BigDecimal(data.amount, data.decimals);
            int compared = after.compareTo(before);
            change = compared > 0 ? ConstraintHolder.INC : compared < 0 ? ConstraintHolder.DEC : ConstraintHolder.NONE;
        } else if (animate) {
            // When either amount is null, the characters roll up.
            change = ConstraintHolder.INC;
        }
        // An animated change pairs what is on screen with the new characters; otherwise the new
        // characters are paired with themselves and none of them moves.
        applyCharacters(animate ? this.currentItems : next, next, animate ? change : ConstraintHolder.NONE);
        requestLayout();
        if (animate) {
            startAnimation();
        } else {
            invalidate();
        }
    }

    /**
     * Lays the characters out again (after a size or colour change) and redraws; animated keeps a
     * running roll going.
     */
    public final void refresh(boolean animated) {
        // During a roll, relayout would only swap currentItems, so an animated refresh just
        // redraws.
        if (!animated || this.animator == null) {
            relayout();
        } else {
            invalidate();
        }
    }

    public final void updateTheme() {
        relayout();
    }

    @Override
    public void applyTheme() {
        relayout();
    }

    /**
     * Slides the text down to offset px with a cubic ease-out; onAnimationStateChanged hears true
     * when it starts and false when it ends.
     */
    public final void animateOffset(int offset) {
        // Cancelling fires the old animator's end listener while it is still currentAnimator, so
        // listeners hear false and then true.
        ValueAnimator running = this.currentAnimator;
        if (running != null) {
            running.cancel();
        }
        ValueAnimator offsetAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        offsetAnimator.setDuration(300L);
        offsetAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // Cubic ease-out: at fraction 0.5, eased is 1 - 0.125 = 0.875, so an offset of 100
            // gives round(87.5) = 88.
            float eased = 1.0f - (1.0f - fraction) * (1.0f - fraction) * (1.0f - fraction);
            // Clamped at 0, so a negative offset leaves the text in place.
            this.animatedOffset = Math.max(0, Math.round(offset * eased));
            refresh(true);
        });
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                ExpandableSheet.this.animationTarget = offset;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ignores the end of an animator that a newer slide has already replaced.
                if (ExpandableSheet.this.currentAnimator != animation) {
                    return;
                }
                ExpandableSheet.this.isAnimating = false;
                refresh(true);
                ExpandableSheet.this.currentAnimator = null;
                Function1 listener = ExpandableSheet.this.onAnimationStateChanged;
                if (listener != null) {
                    listener.invoke(false);
                }
            }
        });
        // Set before the listener hears true and before start, so the state is consistent when the
        // first update runs.
        this.animationTarget = offset;
        this.isAnimating = true;
        this.currentAnimator = offsetAnimator;
        Function1 listener = this.onAnimationStateChanged;
        if (listener != null) {
            listener.invoke(true);
        }
        offsetAnimator.start();
    }

    /**
     * Takes a frame computed elsewhere and draws it at (x, y).
     */
    public final void applyFrame(List rects, float x, float y) {
        // Takes the place of the rects onDraw would build, until applyCharacters clears it.
        this.frameRects = rects;
        this.positionX = x;
        this.positionY = y;
        invalidate();
    }

    public final void relayout() {
        BalanceData data = this.config;
        if (data != null) {
            List next = layoutCharacters(data);
            // While a roll runs, only currentItems changes and the characters keep rolling; the
            // end listener rebuilds from currentItems, so the new layout shows once the roll is
            // over.
            if (this.animator == null) {
                applyCharacters(next, next, ConstraintHolder.NONE);
            } else {
                this.currentItems = next;
            }
        }
        requestLayout();
        invalidate();
    }

    public final void applyCharacters(List previous, List next, ConstraintHolder change) {
        ArrayList built = new ArrayList();
        // Characters are paired by index from the left; past the end of the shorter list, one side
        // of the pair is null.
        int count = Math.max(previous.size(), next.size());
        for (int index = 0; index < count; index++) {
            BalanceCharacter before = index < previous.size() ? (BalanceCharacter) previous.get(index) : null;
            BalanceCharacter after = index < next.size() ? (BalanceCharacter) next.get(index) : null;
            ConstraintHolder charChange = change;
            // With no direction, or the same character on both sides, nothing rolls; a position
            // that exists only in next uses its new character on both sides.
            if (change == ConstraintHolder.NONE || (before != null && before.equals(after))) {
                charChange = ConstraintHolder.NONE;
                if (before == null) {
                    before = after;
                }
            }
            // A non-rolling character keeps before as its target; a rolling one goes from before,
            // possibly null, to after, possibly null.
            AnimatingCharacter character = new AnimatingCharacter(before, charChange == ConstraintHolder.NONE ? before : after, charChange);
            // Staggers the start: the character at index 5 begins 150 ms after the first.
            character.delay = index * CHAR_DELAY;
            character.charAnimationDuration = CHAR_ANIMATION_DURATION;
            built.add(character);
        }
        // Replaced under the same lock that onDraw and startAnimation use to read it.
        synchronized (this.characters) {
            this.characters.clear();
            this.characters.addAll(built);
        }
        this.previousItems = previous;
        this.currentItems = next;
        // Drops rects computed for the old characters, so onDraw builds its own again.
        this.frameRects = null;
    }

    public final void startAnimation() {
        // The field is cleared before cancel, so the old animator's end listener fails its
        // identity check and does not undo the pairs just built.
        ValueAnimator running = this.animator;
        if (running != null) {
            this.animator = null;
            running.cancel();
        }
        int total;
        synchronized (this.characters) {
            // 10 characters give 10 * 30 + 500 = 800 ms; the last character starts at 270 ms and
            // is done by 770 ms.
            total = this.characters.size() * CHAR_DELAY + CHAR_ANIMATION_DURATION;
        }
        this.animationTime = 0L;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, total);
        valueAnimator.setDuration(total);
        valueAnimator.addUpdateListener(animation -> {
            this.animationTime = (Integer) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (ExpandableSheet.this.animator != animation) {
                    return;
                }
                ExpandableSheet.this.animator = null;
                List shown = ExpandableSheet.this.currentItems;
                // Re-pairs the current characters with themselves so they stand still, taking in
                // any relayout made during the roll.
                applyCharacters(shown, shown, ConstraintHolder.NONE);
                requestLayout();
                invalidate();
            }
        });
        this.animator = valueAnimator;
        valueAnimator.start();
    }

    /**
     * Formats data into characters with their x positions at scale 1. Decimals are cut to two
     * places from 1 upwards, and to two significant digits below it; trailing zeros are dropped.
     */
    public final List layoutCharacters(BalanceData data) {
        ArrayList result = new ArrayList();
        if (data.amount == null) {
            return result;
        }
        BigDecimal value = new BigDecimal(data.amount, data.decimals);
        BigDecimal absolute = value.abs();
        int places;
        // At 1 or more, or at zero, at most two places are kept. Below 1, scale - precision + 2
        // keeps two significant digits: amount 123 with 6 decimals is 0.000123, which gives 6 - 3
        // + 2 = 5 places, so 0.00012.
        if (absolute.compareTo(BigDecimal.ONE) >= 0 || absolute.signum() == 0) {
            places = Math.min(2, data.decimals);
        } else {
            places = Math.min(data.decimals, Math.max(2, absolute.scale() - absolute.precision() + 2));
        }
        // DOWN truncates rather than rounds; stripping zeros turns 1.50 into 1.5 and 2.00 into 2,
        // and toPlainString writes 100 rather than 1E+2.
        BigDecimal rounded = absolute.setScale(places, RoundingMode.DOWN).stripTrailingZeros();
        String plain = rounded.toPlainString();
        int dot = plain.indexOf('.');
        String integerPart = dot >= 0 ? plain.substring(0, dot) : plain;
        String decimalPart = dot >= 0 ? plain.substring(dot + 1) : "";
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < integerPart.length(); i++) {
            // A space goes wherever the digits left are a multiple of 3: 1234567 becomes 1 234
            // 567.
            if (i > 0 && (integerPart.length() - i) % 3 == 0) {
                grouped.append(' ');
            }
            grouped.append(integerPart.charAt(i));
        }
        String currency = data.currency != null ? data.currency : "";
        // A one-character symbol goes before the amount unless forced right; longer symbols follow
        // it after a space.
        boolean currencyLeft = currency.length() == 1 && !data.forceCurrencyToRight;
        float density = this.density;
        float x = 0.0f;
        // The digits come from the absolute value, so the sign is drawn as its own character.
        if (value.signum() < 0) {
            x = addCharacters(result, "-", this.primarySize * density, this.primaryColor, false, false, x);
        }
        if (currencyLeft) {
            x = addCharacters(result, currency, this.currencySize * density, this.currencyColor, false, true, x);
        }
        x = addCharacters(result, grouped.toString(), this.primarySize * density, this.primaryColor, false, false, x);
        if (!decimalPart.isEmpty()) {
            Integer decimalsColor = this.smartDecimalsColor ? null : this.secondaryColor;
            x = addCharacters(result, "." + decimalPart, this.decimalsSize * density, decimalsColor, true, false, x);
        }
        if (!currencyLeft && !currency.isEmpty()) {
            addCharacters(result, " " + currency, this.currencySize * density, this.currencyColor, false, true, x);
        }
        return result;
    }

    private float addCharacters(List into, String text, float size, Integer color, boolean decimal, boolean baseCurrency, float left) {
        this.paint.setTextSize(size);
        float x = left;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            into.add(new BalanceCharacter(c, size, color, decimal, baseCurrency, x));
            // Each character advances by its own measured width plus letterSpacing times the size:
            // 0.02 at 44 px adds 0.88 px.
            x += this.paint.measureText(String.valueOf(c)) + this.letterSpacing * size;
        }
        return x;
    }

    /**
     * Width of the characters at the current scales.
     */
    public final float textWidth(List items) {
        if (items.isEmpty()) {
            return 0.0f;
        }
        BalanceCharacter last = (BalanceCharacter) items.get(items.size() - 1);
        this.paint.setTextSize(last.size);
        // The last character's width is measured at its own unscaled size.
        float end = last.left + this.paint.measureText(String.valueOf(last.character));
        float decimalStart = decimalStart(items);
        // The part before the decimals is scaled by scale and the rest by decimalScale: with the
        // decimals starting at 100, an end at 140, scale 0.5 and decimalScale 0.8, the width is 50
        // + 32 = 82. With no decimals, the whole width uses scale.
        return end <= decimalStart ? end * this.scale : decimalStart * this.scale + (end - decimalStart) * this.decimalScale;
    }

    public static float decimalStart(List items) {
        for (Object item : items) {
            BalanceCharacter character = (BalanceCharacter) item;
            if (character.isDecimalPart) {
                return character.left;
            }
        }
        // The marker for no decimal part; every left edge comes before it.
        return Float.MAX_VALUE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the wider of the old and new layouts, so a roll between lengths of different width
        // fits.
        int wanted = (int) Math.ceil(Math.max(textWidth(this.currentItems), textWidth(this.previousItems))) + getPaddingLeft() + getPaddingRight();
        if (this.containerWidth > 0) {
            wanted = Math.min(wanted, this.containerWidth);
        }
        // The height follows the integer part's size at the current scale.
        this.paint.setTextSize(this.primarySize * this.density * this.scale);
        Paint.FontMetrics metrics = this.paint.getFontMetrics();
        int lineHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        int height = (this.defaultHeight > 0 ? this.defaultHeight : lineHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List items = this.currentItems;
        float width = textWidth(items);
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        int horizontal = Gravity.getAbsoluteGravity(this.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        // START and END resolve through the layout direction; any other horizontal gravity draws
        // from the left padding.
        float x = horizontal == Gravity.CENTER_HORIZONTAL ? getPaddingLeft() + (available - width) / 2.0f
                : horizontal == Gravity.RIGHT ? getWidth() - getPaddingRight() - width : getPaddingLeft();
        this.paint.setTextSize(this.primarySize * this.density * this.scale);
        Paint.FontMetrics metrics = this.paint.getFontMetrics();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Centres the line in the content box; ascent is negative, so subtracting it moves down to
        // the baseline, and the slide offset is added last.
        float y = getPaddingTop() + (contentHeight - (metrics.descent - metrics.ascent)) / 2.0f - metrics.ascent + this.animatedOffset;
        this.positionX = this.overridePositionX != null ? this.overridePositionX : x;
        this.positionY = this.overridePositionY != null ? this.overridePositionY : y;
        List rects = this.frameRects;
        if (rects == null) {
            rects = new ArrayList();
            float previousDecimal = decimalStart(this.previousItems);
            float nextDecimal = decimalStart(items);
            ArrayList snapshot;
            synchronized (this.characters) {
                snapshot = new ArrayList(this.characters);
            }
            // Without an animator, a time past every delay and duration makes each character draw
            // in its settled state.
            int time = this.animator != null ? (int) this.animationTime : Integer.MAX_VALUE / 2;
            for (Object item : snapshot) {
                rects.addAll(((AnimatingCharacter) item).buildRects(time, this.scale, this.decimalScale, this.shift, previousDecimal, nextDecimal, 255));
            }
        }
        int save = canvas.save();
        float lineTop = this.positionY + metrics.ascent;
        // Clips to one line, so a glyph rolling in or out is hidden outside it.
        canvas.clipRect(0.0f, lineTop, getWidth(), this.positionY + metrics.descent);
        for (Object item : rects) {
            CharacterRect rect = (CharacterRect) item;
            if (rect.character == null || rect.alpha <= 0) {
                continue;
            }
            // Blends between the two scales: a multiplier of 0 gives scale and 1 gives
            // decimalScale, so with scale 1 and decimalScale 0.6 a multiplier of 1 draws at 0.6.
            float drawScale = this.scale + (this.decimalScale - this.scale) * rect.scaleMultiplier;
            float size = rect.textSize * drawScale;
            this.paint.setTextSize(size);
            this.paint.setColor(rect.color);
            // Combines the rect's alpha with the colour's own: a rect alpha of 128 on a colour
            // with alpha 128 gives 64.
            this.paint.setAlpha(Math.min(255, rect.alpha * android.graphics.Color.alpha(rect.color) / 255));
            // The roll is a fraction of the line height: 0.5 moves the glyph half a line.
            float rollY = rect.yOffsetPercent * (metrics.descent - metrics.ascent);
            canvas.drawText(String.valueOf(rect.character), this.positionX + rect.leftOffset, this.positionY + rect.offsetY + rollY, this.paint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator running = this.animator;
        if (running != null) {
            // end() jumps to the final value and runs the end listener, so the characters settle
            // while the view is detached.
            running.end();
        }
    }
}
