package app.display;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

import localization.Strings;

/** Date comparisons and relative dates for lists. */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** Whether both dates fall on the same calendar day in the device's time zone. */
    public static boolean isSameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The time from the date until now, as whole minutes, hours or days ("5 min", "3 h", "2 d"),
     * filled into the localized text of key, for example "$visited_ago".
     */
    public static String formatRelative(Date date, String key) {
        long elapsed = Math.max(0L, System.currentTimeMillis() - date.getTime());
        String span;
        if (elapsed < DateUtils.HOUR_IN_MILLIS) {
            span = Math.max(1L, elapsed / DateUtils.MINUTE_IN_MILLIS) + " min";
        } else if (elapsed < DateUtils.DAY_IN_MILLIS) {
            span = (elapsed / DateUtils.HOUR_IN_MILLIS) + " h";
        } else {
            span = (elapsed / DateUtils.DAY_IN_MILLIS) + " d";
        }
        return Strings.format(key, span);
    }
}
