package app.ui3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import kotlin.jvm.functions.Function0;

import theme.ThemeColors;
import theme.ColorRole;

/**
 * The app's Lottie view. play loads a raw animation, loops it or not, and calls back once the
 * animation is loaded and starts (never within play itself). As a badge it also draws a count
 * over its image, popping in when the count changes.
 */
public class AnimationView extends LottieAnimationView {

    public int count;
    public float countScale = 1.0f;
    public final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimationView(Context context) {
        super(context);
        setId(View.generateViewId());
        countPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void play(int animationRes, boolean repeat, Function0<?> onStart) {
        // An earlier play's callback is for the animation replaced here: it must not run again.
        removeAllLottieOnCompositionLoadedListener();
        setAnimation(animationRes);
        setRepeatCount(repeat ? LottieDrawable.INFINITE : 0);
        if (onStart != null) {
            // A cached composition is loaded within the call, while the caller may still be building
            // what onStart touches: it runs once the view's queue gets to it.
            addLottieOnCompositionLoadedListener(composition -> post(onStart::invoke));
        }
        playAnimation();
    }

    public final void playAnimation(int animationRes, boolean repeat, Function0<?> onStart) {
        play(animationRes, repeat, onStart);
    }

    public final void play() {
        playAnimation();
    }

    /** Stops the animation, rewinds it and clears the count. */
    public final void reset() {
        cancelAnimation();
        setProgress(0.0f);
        count = 0;
        invalidate();
    }

    /**
     * Shows the count over the image. Animated, the number pops from half size; onEnd runs once
     * it is in place.
     */
    public final void setCount(int count, boolean animated, Function0<?> onEnd) {
        this.count = count;
        if (!animated) {
            countScale = 1.0f;
            invalidate();
            if (onEnd != null) {
                onEnd.invoke();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1.0f);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> {
            countScale = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (onEnd != null) {
                    onEnd.invoke();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        countPaint.setTextSize(getHeight() * 0.5f * countScale);
        countPaint.setColor(ThemeColors.get(ColorRole.PrimaryText));
        canvas.drawText(String.valueOf(count), cx, cy - (countPaint.descent() + countPaint.ascent()) / 2.0f, countPaint);
    }
}
