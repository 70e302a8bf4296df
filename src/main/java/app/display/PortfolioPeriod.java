package app.display;

import localization.Strings;

/**
 * Time ranges of the portfolio and price charts. key is the range's id in API requests and in
 * stored settings; the title is localized.
 */
public enum PortfolioPeriod {
    DAY("1D", "1D"),
    WEEK("7D", "7D"),
    MONTH("1M", "1M"),
    THREE_MONTHS("3M", "3M"),
    YEAR("1Y", "1Y"),
    ALL_TIME("ALL", "All");

    /** Every period, in display order. */
    public static final PortfolioPeriod[] VALUES = values();
    public static final PortfolioPeriod[] ALL = VALUES;

    public final String key;
    private final String titleKey;

    PortfolioPeriod(String key, String titleKey) {
        this.key = key;
        this.titleKey = titleKey;
    }

    /** The range's id in API requests (the same as key). */
    public final String getCode() {
        return key;
    }

    public String getTitle() {
        return Strings.localize(titleKey);
    }

    public String label() {
        return getTitle();
    }
}
