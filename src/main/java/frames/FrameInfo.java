package frames;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

/**
 * Where one frame of an animated image lies on the canvas, and what happens to its area before the
 * next frame: disposalMode 1 keeps it, 2 clears it to the background, 3 restores what was there
 * before (the frame is left out of compositing).
 */
public final class FrameInfo {
    public final int xOffset;
    public final int yOffset;
    public final int width;
    public final int height;
    public final int disposalMode;

    public FrameInfo(int xOffset, int yOffset, int width, int height, int disposalMode) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.width = width;
        this.height = height;
        this.disposalMode = disposalMode;
    }

    /** The frame info the decoder reports, with its disposal method as 1, 2 or 3. */
    public static FrameInfo of(AnimatedDrawableFrameInfo info) {
        int disposalMode;
        switch (info.disposalMethod) {
            case DISPOSE_TO_BACKGROUND:
                disposalMode = 2;
                break;
            case DISPOSE_TO_PREVIOUS:
                disposalMode = 3;
                break;
            default:
                disposalMode = 1;
                break;
        }
        return new FrameInfo(info.xOffset, info.yOffset, info.width, info.height, disposalMode);
    }
}
