package app.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charsets the app reads and writes text with. */
public final class TextCharsets {
    public static final Charset utf8 = StandardCharsets.UTF_8;
    public static final Charset UTF8 = utf8;

    private TextCharsets() {
    }
}
