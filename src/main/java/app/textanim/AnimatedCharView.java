/*
 * Draws an AnimatedCharText transition one character at a time. Characters kept from the old text
 * slide to their new positions, removed ones fade and shrink, and new ones fade and grow in with a
 * staggered start. Per-character widths of the old and new text decide where each glyph sits, and
 * targetProgress, set through setProgress, drives every frame.
 */
package app.textanim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.core2.TextMatcher;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.textanimation.AnimatedTextView;
import app.ui.textanimation.AnimationListener;
import app.ui.textanimation.TextRange;

public abstract class AnimatedCharView extends AnimatedTextView {
    /**
     * Must be set before the first draw, since onDraw and setProgress use it without a null check.
     */
    public AnimatedCharText textAnimator;

    public AnimatedCharView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        AnimatedCharText animatedCharText = this.textAnimator;
        ArrayList arrayList = animatedCharText.charMatches;
        ArrayList arrayList2 = animatedCharText.previousWidths;
        ArrayList arrayList3 = animatedCharText.currentWidths;
        char[] cArr = animatedCharText.charBuffer;
        if (animatedCharText.view.getLayout() == null) {
            return;
        }
        // Two x cursors advance separately. The old text starts at the left edge saved in
        // progress; the new text starts at the current first line's left edge.
        float lineLeft = animatedCharText.view.getLayout().getLineLeft(0);
        float baseline = animatedCharText.view.getBaseline();
        float f = animatedCharText.progress;
        int max = Math.max(animatedCharText.text.length(), animatedCharText.previousText.length());
        float f2 = lineLeft;
        // Each index is visited for both strings, so the loop runs to the longer length and skips
        // whichever text has ended. previousWidths and currentWidths need an entry for every index
        // of their texts.
        for (int i2 = 0; i2 < max; i2++) {
            if (i2 < animatedCharText.previousText.length()) {
                Iterator it = arrayList.iterator();
                // -1 means no range starts at this old index, so the character was removed.
                int i3 = -1;
                while (it.hasNext()) {
                    TextRange textRange = (TextRange) it.next();
                    if (textRange.start == i2) {
                        i3 = textRange.end;
                        break;
                    }
                }
                cArr[0] = animatedCharText.previousText.charAt(i2);
                if (i3 != -1) {
                    // Character kept in the new text: move it to its new place
                    animatedCharText.previousPaint.setTextSize(animatedCharText.scale);
                    animatedCharText.previousPaint.setAlpha(255);
                    // Kept characters move at double speed and finish when targetProgress reaches
                    // 0.5.
                    canvas.drawText(cArr, 0, 1, TextMatcher.computeOffset(i2, i3, Math.min(animatedCharText.targetProgress * 2.0f, 1.0f), lineLeft, animatedCharText.progress, arrayList3, arrayList2), baseline, animatedCharText.previousPaint);
                } else {
                    // Removed character: fade and shrink it out
                    animatedCharText.previousPaint.setAlpha((int) ((1.0f - animatedCharText.targetProgress) * 255.0f));
                    Paint paint = animatedCharText.previousPaint;
                    float f3 = animatedCharText.scale;
                    paint.setTextSize((1.0f - animatedCharText.targetProgress) * f3);
                    float measureText = animatedCharText.previousPaint.measureText(cArr, 0, 1);
                    // The shrinking glyph stays centered in its old width slot.
                    canvas.drawText(cArr, 0, 1, (((Float) arrayList2.get(i2)).floatValue() - measureText) / 2.0f + f, baseline, animatedCharText.previousPaint);
                }
                f += ((Float) arrayList2.get(i2)).floatValue();
            }
            if (i2 < animatedCharText.text.length()) {
                Iterator it2 = arrayList.iterator();
                boolean isKept = false;
                while (it2.hasNext()) {
                    // A new-text index that ends a range is a kept character already drawn from
                    // the old text, so only unmatched indexes are drawn here.
                    if (((TextRange) it2.next()).end == i2) {
                        isKept = true;
                        break;
                    }
                }
                if (!isKept) {
                    // New character: fade and grow it in, one after another
                    float f4 = animatedCharText.baseDuration;
                    // f6 is the elapsed time in ms minus a 20 ms delay per index. Alpha and size
                    // then grow linearly over 400 ms, clamped to 0..255 and 0..scale. For example,
                    // 5 characters (480 ms) at targetProgress 0.5 give 240 ms elapsed; index 2
                    // waits 40 ms, so f6 is 200, alpha is 127 and size is half of scale.
                    float f6 = animatedCharText.targetProgress * animatedCharText.duration - i2 * f4 / animatedCharText.stepSize;
                    int i4 = (int) (f6 * (255.0f / f4));
                    if (i4 > 255) {
                        i4 = 255;
                    }
                    if (i4 < 0) {
                        i4 = 0;
                    }
                    float textSize = animatedCharText.scale;
                    float f8 = 1.0f * textSize / f4 * f6;
                    if (!(f8 > textSize)) {
                        textSize = f8;
                    }
                    if (textSize < 0.0f) {
                        textSize = 0.0f;
                    }
                    animatedCharText.currentPaint.setAlpha(i4);
                    animatedCharText.currentPaint.setTextSize(textSize);
                    cArr[0] = animatedCharText.text.charAt(i2);
                    float measureText = animatedCharText.currentPaint.measureText(cArr, 0, 1);
                    // The growing glyph is centered within its new width slot.
                    canvas.drawText(cArr, 0, 1, (((Float) arrayList3.get(i2)).floatValue() - measureText) / 2.0f + f2, baseline, animatedCharText.currentPaint);
                }
                f2 += ((Float) arrayList3.get(i2)).floatValue();
            }
        }
    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        this.textAnimator.getClass();
    }

    @Override
    public void setProgress(float f) {
        // Cancels any running animator first, then redraws directly at the given progress.
        AnimatedCharText animatedCharText = this.textAnimator;
        animatedCharText.startAnimation();
        animatedCharText.targetProgress = f;
        animatedCharText.view.invalidate();
    }
}
