/*
 * Handles the date chosen in the "From" picker and opens a second "To" picker. The picked day is
 * formatted as yyyy-MM-dd; the second dialog opens on the later of that date and initialDate,
 * cannot go before the picked date or past now, and hands the picked date to StartDateSetListener,
 * which stores the final range.
 */
package app.chart2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import localization.Strings;

public final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final String initialDate;
    public final PortfolioFragment screen;
    public final SimpleDateFormat dateFormat;
    public final TimeZone timeZone;

    public EndDateSetListener(String initialDate, PortfolioFragment screen, TimeZone timeZone, SimpleDateFormat dateFormat) {
        this.initialDate = initialDate;
        this.screen = screen;
        this.timeZone = timeZone;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        try {
            // DatePicker months are zero-based, hence month + 1; zero padding gives fixed-width
            // yyyy-MM-dd text, so month 0 and day 7 become -01-07.
            String pickedDate = String.format(Locale.US, "%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)}, 3));
            String initial = this.initialDate;
            // initialDate must be non-null; comparing the strings is chronological because the
            // fixed-width format sorts the same way.
            Intrinsics.checkNotNull(initial);
            // The end picker opens on the later of the previous end date and the picked start
            String shownDate = ((Comparable) initial).compareTo(pickedDate) < 0 ? pickedDate : initial;

            Calendar calendar = Calendar.getInstance(timeZone);
            Date parsedShown = dateFormat.parse(shownDate);
            // A null parse result leaves the calendar on the current time.
            calendar.setTime(parsedShown == null ? calendar.getTime() : parsedShown);

            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    screen.context,
                    new StartDateSetListener(screen, pickedDate),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );

            datePickerDialog.setTitle(Strings.localize("To"));
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

            Calendar minCalendar = Calendar.getInstance(timeZone);
            Date parsedPicked = dateFormat.parse(pickedDate);
            minCalendar.setTime(parsedPicked == null ? minCalendar.getTime() : parsedPicked);
            // The lower bound is the picked date, so the second date cannot fall before it, while
            // the upper bound set above is now.
            datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());

            datePickerDialog.show();
        } catch (Throwable thrown) {
            // Any exception, including a checked ParseException, leaves the method as is through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from date parsing without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
