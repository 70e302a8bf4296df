/*
 * Shared SVG pieces: the image format, the lowercase header prefixes the sniffer matches, and one
 * sniffer instance.
 */
package svg;

import java.util.List;

import com.facebook.imageformat.ImageFormat;

import kotlin.collections.CollectionsKt;

public abstract class SvgConstants {
    public static final ImageFormat format = new ImageFormat("SVG_FORMAT", "svg");
    public static final List signatures = CollectionsKt.listOf(new String[]{"<svg", "<?xml"});
    public static final SvgFormatSniffer formatChecker = new SvgFormatSniffer();
}
