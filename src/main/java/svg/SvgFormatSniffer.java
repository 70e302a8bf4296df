package svg;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.imageformat.ImageFormat;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Recognizes SVG by comparing the trimmed, lower-cased start of the data with
 * SvgConstants.signatures.
 */
public final class SvgFormatSniffer implements ImageFormat.FormatChecker {
    @Override
    public final int getHeaderSize() {
        // Number of leading bytes needed; keep it equal to the 64-byte cap used in determineFormat().
        return 64;
    }

    /** Detects SVG by its leading markup once the BOM and surrounding whitespace are trimmed. */
    @Override
    public final ImageFormat determineFormat(byte[] bytes, int length) {
        String header;
        // Fewer than two bytes return the same result as a failed match.
        if (length < 2) {
            return ImageFormat.UNKNOWN;
        }
        header = new String(bytes, 0, Math.min(length, 64), Charsets.UTF_8);
        // Lower-casing lets headers like "<SVG" or "<?XML" match the lowercase signatures.
        String lowerCase = StringsKt.trim(header, new char[]{(char) 65279, ' ', '\n', '\r', '\t'}).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        List list = SvgConstants.signatures;
        if (list == null || !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (StringsKt.startsWith(lowerCase, (String) iterator.next(), false)) {
                    return SvgConstants.format;
                }
            }
        }
        return ImageFormat.UNKNOWN;
    }
}
