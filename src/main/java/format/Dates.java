package format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for screens: the full form gives day, month name, year and time, e.g.
 * "5 March 2025, 14:07".
 */
public final class Dates {
    private Dates() {
    }

    /** A null locale uses the device's default one. */
    public static String formatFull(Date date, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat("d MMMM yyyy, HH:mm", locale != null ? locale : Locale.getDefault());
        return format.format(date);
    }
}
