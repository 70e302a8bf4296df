/*
 * Holds two static three-element float arrays, named as gradient colors and stop positions.
 */
package app.particle;

public abstract class GradientPalette {

    public static final float[] GRADIENT_COLORS = {
            0.3254902f, 0.6392157f, 0.050980393f
    };

    public static final float[] GRADIENT_STOPS = {
            0.0f, 0.59607846f, 0.91764706f
    };
}
