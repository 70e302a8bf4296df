/*
 * Positions are recomputed from the wall clock on each draw, so particles keep no per-frame state
 * and a late frame does not slow a burst down.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws confetti bursts: each particle flies from its start point with its own speed and falls
 * under gravity. The view redraws every frame while {@code animating} is set.
 */
public final class ConfettiView extends View {
    public static final List<Integer> colors = Arrays.asList(0xFFFF5252, 0xFFFFC107, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFFFF9800);

    public final ArrayList<ConfettiParticle> particles = new ArrayList<>();
    public boolean animating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ConfettiView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animating) {
            return;
        }
        long now = System.currentTimeMillis();
        // Gravity scales with the view's height: a 1000px tall view pulls pieces down at 1500px
        // per second squared.
        float gravity = getHeight() * 1.5f;
        float size = 8f * getResources().getDisplayMetrics().density;
        for (ConfettiParticle particle : particles) {
            // Seconds since this particle started; a startTime later than now gives a negative t.
            float t = (now - particle.startTime) / 1000f;
            float x = particle.x + particle.velocityX * t;
            float y = particle.y + particle.velocityY * t + 0.5f * gravity * t * t;
            paint.setColor(particle.color);
            canvas.save();
            canvas.rotate(particle.spin * 360f * t, x, y);
            // Each piece is size wide and twice size tall, centred on its position and spinning
            // about that point.
            canvas.drawRect(x - size / 2f, y - size, x + size / 2f, y + size, paint);
            canvas.restore();
        }
        // Asks for the next frame on every draw while animating, so frames stop only once
        // animating is cleared.
        postInvalidateOnAnimation();
    }
}
