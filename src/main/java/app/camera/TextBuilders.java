/*
 * Returns a StringBuilder that already holds first, second and third in that order, left
 * unfinished so the caller can keep appending before calling toString.
 */
package app.camera;

/** Starts a message builder from three parts. */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static StringBuilder start(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}
