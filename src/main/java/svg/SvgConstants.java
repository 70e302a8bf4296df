package svg;

import java.util.List;

import jl.p_2;

import re.d_2;

public abstract class SvgConstants {
    public static final d_2 format = new d_2("SVG_FORMAT", "svg");
    /**
     * Kept lowercase because the sniffer lower-cases the header before comparing.
     */
    public static final List signatures = p_2.f(new String[]{"<svg", "<?xml"});
    public static final SvgFormatSniffer formatChecker = new SvgFormatSniffer();
}
