/*
 * Character-by-character text transition. On each text change it records which old characters
 * reappear in the new text, and it runs a 0-to-1 animator whose length grows with the text.
 * AnimatedCharView reads these fields to draw each frame.
 */
package app.textanim;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.textlisteners.TransitionProgressListener;

import app.core2.TextMatcher;

import java.util.ArrayList;

import app.textlisteners.TransitionAnimatorListener;
import app.ui.textanimation.AnimatedTextView;
import app.ui.textanimation.TextTransition;

public final class AnimatedCharText extends TextTransition {
    public final float stepSize = 20.0f;
    public final float baseDuration = 400.0f;
    public long duration;
    public ValueAnimator animator;
    public final ArrayList charMatches = new ArrayList();
    /**
     * Single-character buffer reused by every drawText call, so drawing allocates no arrays.
     */
    public final char[] charBuffer = new char[1];

    /**
     * Does nothing until the view has a layout. The first line's left edge is saved in progress
     * before setText, and drawing uses it as the start position of the old characters.
     */
    public static void setTextWithLayout(AnimatedCharText animatedCharText, CharSequence text, boolean z) {
        if (animatedCharText.view.getLayout() == null) {
            return;
        }
        animatedCharText.progress = animatedCharText.view.getLayout().getLineLeft(0);
        animatedCharText.setText(text, z);
    }

    @Override
    public final void onLayoutChanged() {
        // Duration is 400 ms plus 20 ms for each character after the first. For example, 5
        // characters give 480 ms, and empty text counts as one character, giving 400 ms.
        int length = this.text.length();
        if (length <= 0) {
            length = 1;
        }
        // Each further character starts a fixed delay after the previous one
        this.duration = (long) (this.baseDuration / this.stepSize * (length - 1) + this.baseDuration);
        // Cancelling before resetting the values makes a running transition restart from 0.
        this.animator.cancel();
        this.animator.setFloatValues(0.0f, 1.0f);
        this.animator.setDuration(this.duration);
        this.animator.start();
    }

    @Override
    public final void attach(AnimatedTextView animatedTextView) {
        super.attach(animatedTextView);
        ValueAnimator valueAnimator = new ValueAnimator();
        this.animator = valueAnimator;
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.animator.addListener(new TransitionAnimatorListener(this, 1));
        this.animator.addUpdateListener(new TransitionProgressListener(7, this));
        int length = this.text.length();
        if (length <= 0) {
            length = 1;
        }
        this.duration = (long) (this.baseDuration / this.stepSize * (length - 1) + this.baseDuration);
    }

    @Override
    public final void onTextChanged() {
        ArrayList arrayList = this.charMatches;
        arrayList.clear();
        // Rebuilt from scratch on every change, pairing positions in previousText with positions
        // in text.
        arrayList.addAll(TextMatcher.matchChars(this.previousText, this.text));
    }

    @Override
    public final void startAnimation() {
        // setProgress calls this before it sets targetProgress by hand.
        this.animator.cancel();
    }
}
