/*
 * A touch state that accepts every touch and animates the container view back toward rest.
 * setOffset records an offset and, when a LineHeightController is present, pushes it to the text
 * layout engine. animateSettle then drives a 0-to-1 ValueAnimator whose update listener receives
 * the owner's offset and that recorded offset, and both are reset to 0 before it starts.
 * cancelAnimation stops the stored animator on the main thread.
 */
package swipe;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import animation2.AnimatorEndListener;
import glyph.TextLayoutEngine;
import lineheight.LineHeightController;
import app.ui3.ContainerView;

public final class AnimationState implements TouchState {

    public final Object interpolator;
    public final Object offsetHolder;
    public float startOffset;
    public long duration;
    public Object owner;
    public boolean running;
    private ValueAnimator animator;
    /** The layout engine's driver that setOffset moves; null for a state of the owner constructor. */
    public LineHeightController controller;

    public AnimationState(LineHeightController controller, Interpolator interpolator, long duration) {
        this.controller = controller;
        this.interpolator = interpolator;
        this.offsetHolder = new FloatHolder(0);
        this.duration = duration;
    }

    @Override
    public boolean canSwipe() {
        return true;
    }

    /**
     * Returns false and does nothing when the offset is unchanged, so repeated equal values cause
     * no engine work.
     */
    public boolean setOffset(float f) {
        if (startOffset == f) {
            return false;
        }
        startOffset = f;
        // A state of the owner constructor has no layout engine: it only keeps the offset, which animateSettle reads.
        if (controller != null) {
            ((TextLayoutEngine) controller.engine).applyOffset(f);
        }
        return true;
    }

    @Override
    public int getType() {
        return 4;
    }

    /**
     * Uses owner, which only the SwipeController constructor sets. The captured offsets are zeroed
     * before start, so a new drag begins from 0 while the animation plays out the old values.
     */
    @Override
    public void animateSettle(TouchState previous) {
        SwipeController owner = (SwipeController) this.owner;
        // Throws NullPointerException for a null previous state.
        previous.getClass();
        ContainerView containerView = (ContainerView) owner.holder.view;
        FloatHolder holder = (FloatHolder) offsetHolder;
        // Saves the view's current vertical translation in offsetHolder.
        holder.value = containerView.getTranslationY();
        containerView.getHeight();
        ContainerView containerView2 = (ContainerView) owner.holder.view;
        float f = startOffset;
        float offset = owner.offset;
        ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(this.duration);
        duration.setInterpolator((Interpolator) interpolator);
        duration.addUpdateListener(new TransitionUpdateListener(this, offset, f, containerView2, 0));
        duration.addListener(new AnimatorEndListener(2, this));
        startOffset = 0.0f;
        owner.offset = 0.0f;
        // Kept so that cancelAnimation can stop it.
        animator = duration;
        duration.start();
    }

    /**
     * Returns true only when running was set. Off the main thread it throws AssertionError before
     * touching the animator.
     */
    public boolean cancelAnimation() {
        if (!running) {
            return false;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new AssertionError();
        }
        if (running) {
            running = false;
        }
        // Here the stored animator is cancelled; clearing it stops a repeat call from
        // cancelling again.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        return true;
    }

    @Override
    public final boolean handleTouch(MotionEvent event) {
        return true;
    }

    /**
     * Builds a state with no layout engine and a zero duration, so animateSettle runs a 0 ms
     * animation.
     */
    public AnimationState(SwipeController owner) {
        this.owner = owner;
        this.interpolator = new DecelerateInterpolator();
        this.startOffset = 0.0f;
        this.duration = 0L;
        this.running = false;
        FloatHolder holder = new FloatHolder(0);
        Property<View, Float> property = View.TRANSLATION_Y;
        this.offsetHolder = holder;
    }
}
