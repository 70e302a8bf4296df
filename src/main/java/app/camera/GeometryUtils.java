package app.camera;

import text.ArgEncoder;

/**
 * The blend and toString steps that the header transitions and the balance characters share.
 * interpolate(to, from, progress, base) = (to - from) * progress + base, so with base = from it moves
 * from `from` (progress 0) to `to` (progress 1). The text steps append the last value and the closing char.
 */
public final class GeometryUtils {

    private GeometryUtils() {
    }

    public static float interpolate(float to, float from, float progress, float base) {
        return ((to - from) * progress) + base;
    }

    public static String appendAndClose(StringBuilder sb, Object value, char end) {
        return ArgEncoder.finish(sb, value, end);
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return ArgEncoder.finish(sb, value, end);
    }
}
