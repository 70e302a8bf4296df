package animation;

import com.facebook.imagepipeline.animated.base.AnimatedImage;

/** An animated image being shown: the decoded image and its total duration. */
public final class AnimatedImageState {
    public final AnimatedImage backend;
    public final int durationMs;

    public AnimatedImageState(AnimatedImage backend) {
        this.backend = backend;
        this.durationMs = backend.getDuration();
    }
}
