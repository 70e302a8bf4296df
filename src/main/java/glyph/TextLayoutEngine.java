/*
 * Keeps the placed glyphs of a text and moves them from one text to the next. setRuns matches new
 * runs against current glyphs in order, rebuilds the glyph list, then jumps to progress 1 or
 * starts a decelerating animator; applyOffset sets progress by hand. Progress reaches state, each
 * glyph and the listener together.
 */
package glyph;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import ranges.TextRange;

/**
 * Lays runs out left to right and animates between texts: runs kept from the old text slide to
 * their new places, new runs fade in, and runs that are gone fade out where they were.
 */
public final class TextLayoutEngine {
    public static final long DURATION = 180L;

    /** Holds the current AnimationState. */
    public static final class State {
        public Object value = new AnimationState();
    }

    public final State state = new State();
    /**
     * Kept and new glyphs in run order, then any fading-out ones; GlyphList iterates a copy.
     */
    public final ArrayList glyphs = new ArrayList();
    public final AnimatedTextListener listener;
    public TextRange range;
    /**
     * The change now animating, or null; the animator callbacks check identity against it, so a
     * cancelled animator changes nothing.
     */
    public ValueAnimator animator;

    public TextLayoutEngine(AnimatedTextListener listener) {
        this.listener = listener;
    }

    /**
     * Shows runs (null for none); range tells which text versions the change is between.
     */
    public final void setRuns(List runs, boolean animated, TextRange range) {
        this.range = range;
        // The field is cleared before cancel(), which calls onAnimationEnd on a started animator
        // at once; that end then returns early, and the loop below drops the fading glyphs
        // instead.
        ValueAnimator running = this.animator;
        this.animator = null;
        if (running != null) {
            running.cancel();
        }
        // Settle whatever was moving, and drop what was fading out.
        ArrayList current = new ArrayList();
        for (Object item : this.glyphs) {
            TextGlyph glyph = (TextGlyph) item;
            glyph.setProgress(1.0f);
            if (!glyph.removing) {
                current.add(glyph);
            }
        }
        ArrayList next = new ArrayList();
        // kept[i] marks the current glyphs that some new run reuses.
        boolean[] kept = new boolean[current.size()];
        // Matching resumes after the last match. With old A B C and new B A, B matches index 1 and
        // A is searched from index 2 only, so A is made new and the old A and C fade out.
        int searchFrom = 0;
        float x = 0.0f;
        if (runs != null) {
            for (Object item : runs) {
                GlyphRun run = (GlyphRun) item;
                TextGlyph match = null;
                // Old runs are matched in order, so kept runs never swap places.
                for (int i = searchFrom; i < current.size(); i++) {
                    TextGlyph candidate = (TextGlyph) current.get(i);
                    if (((GlyphRun) candidate.item).line.equals(run.line)) {
                        match = candidate;
                        kept[i] = true;
                        searchFrom = i + 1;
                        break;
                    }
                }
                TextGlyph glyph;
                if (match != null) {
                    // A kept glyph starts from its settled place and alpha and takes the new run.
                    glyph = match;
                    glyph.item = run;
                    glyph.fromX = glyph.x;
                    glyph.fromAlpha = glyph.alpha;
                } else {
                    // A new glyph appears at its final x, fading in from 0 when animated.
                    glyph = new TextGlyph(run, x, animated ? 0.0f : 1.0f);
                }
                glyph.toX = x;
                glyph.toAlpha = 1.0f;
                next.add(glyph);
                // Runs sit edge to edge from 0, each advancing x by its scaled width.
                x += run.line.width * run.scale.value;
            }
        }
        for (int i = 0; i < current.size(); i++) {
            if (!kept[i]) {
                TextGlyph gone = (TextGlyph) current.get(i);
                if (animated) {
                    gone.removing = true;
                    gone.fromX = gone.x;
                    gone.toX = gone.x;
                    gone.fromAlpha = gone.alpha;
                    gone.toAlpha = 0.0f;
                    next.add(gone);
                }
            }
        }
        this.glyphs.clear();
        this.glyphs.addAll(next);
        if (!animated) {
            setProgress(1.0f);
            return;
        }
        // Progress 0 shows every glyph at its from values before the first frame.
        setProgress(0.0f);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(DURATION);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            if (this.animator == animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A replaced or cancelled animator does nothing; only the current one prunes
                // fading glyphs and settles at 1.
                if (TextLayoutEngine.this.animator != animation) {
                    return;
                }
                TextLayoutEngine.this.animator = null;
                ArrayList remaining = new ArrayList();
                for (Object item : TextLayoutEngine.this.glyphs) {
                    if (!((TextGlyph) item).removing) {
                        remaining.add(item);
                    }
                }
                TextLayoutEngine.this.glyphs.clear();
                TextLayoutEngine.this.glyphs.addAll(remaining);
                setProgress(1.0f);
            }
        });
        this.animator = valueAnimator;
        valueAnimator.start();
    }

    /**
     * Moves the current change to progress offset (0..1) without the animator, e.g. when a
     * gesture drives it.
     */
    public final void applyOffset(float offset) {
        ValueAnimator running = this.animator;
        this.animator = null;
        if (running != null) {
            running.cancel();
        }
        // Clamped to 0..1. Fading glyphs stay listed, since only the animator's end or the next
        // setRuns drops them.
        setProgress(Math.max(0.0f, Math.min(1.0f, offset)));
    }

    /**
     * The listener is told true for textChanged on each step, even mid-animation.
     */
    private void setProgress(float progress) {
        ((AnimationState) this.state.value).offset = progress;
        for (Object item : this.glyphs) {
            ((TextGlyph) item).setProgress(progress);
        }
        if (this.listener != null) {
            this.listener.onStateChanged(this, true);
        }
    }
}
