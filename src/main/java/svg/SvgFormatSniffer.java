package svg;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import no.k_2;
import no.s_2;

import re.d_2;

/**
 * Recognizes SVG by comparing the trimmed, lower-cased start of the data with
 * SvgConstants.signatures.
 */
public final class SvgFormatSniffer implements re.c_2 {
    @Override
    public final int b() {
        // Number of leading bytes needed; keep it equal to the 64-byte cap used in a().
        return 64;
    }

    /** Detects SVG by its leading markup once the BOM and surrounding whitespace are trimmed. */
    @Override
    public final d_2 a(int length, byte[] bytes) {
        String header;
        // Fewer than two bytes return the same result as a failed match.
        if (length < 2) {
            return d_2.c;
        }
        header = new String(bytes, 0, Math.min(length, 64), no.a_2.a);
        // Lower-casing lets headers like "<SVG" or "<?XML" match the lowercase signatures.
        String lowerCase = k_2.S(header, (char) 65279, ' ', '\n', '\r', '\t').toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        List list = SvgConstants.signatures;
        if (list == null || !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (s_2.n(lowerCase, (String) iterator.next())) {
                    return SvgConstants.format;
                }
            }
        }
        return d_2.c;
    }
}
