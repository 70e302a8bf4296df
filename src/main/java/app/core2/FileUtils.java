package app.core2;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.io.FilesKt;

/** Whole-file reads, through kotlin.io. */
public final class FileUtils {

    private FileUtils() {
    }

    public static String readText(File file, Charset charset) {
        return FilesKt.readText(file, charset);
    }
}
