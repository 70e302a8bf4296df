package app.ui3;

/** One confetti piece: where and when it started, its initial speed, colour and spin. */
public final class ConfettiParticle {
    public final float x;
    public final float y;
    public final float velocityX;
    public final float velocityY;
    public final int color;
    public final float spin;
    public final long startTime;

    public ConfettiParticle(float x, float y, float velocityX, float velocityY, int color, float spin, long startTime) {
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.color = color;
        this.spin = spin;
        this.startTime = startTime;
    }
}
