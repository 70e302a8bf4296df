/*
 * Click handler for the period controls, chosen by kind. Kinds 0 and 1 select the from or to
 * field, kind 3 calls pickDate on the from field and every other kind on the to field. Kind 2
 * opens a "From" date picker whose result goes to EndDateSetListener, which then opens the second
 * picker. The range start and end are read from the view model's currencyCode and localeTag
 * fields, and date parsing errors propagate unchanged.
 */
package app.chart2;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import localization.Strings;

public final class PeriodClickListener implements View.OnClickListener {
    public final int kind;
    public final PortfolioFragment screen;

    public PeriodClickListener(PortfolioFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (kind) {
                case 0:
                    screen.selectField(screen.fromField);
                    return;
                case 1:
                    screen.selectField(screen.toField);
                    return;
                case 2: {
                    // One UTC yyyy-MM-dd formatter is built here and passed on, so both pickers
                    // format and parse in the same zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    TimeZone timeZone = TimeZone.getTimeZone("UTC");
                    simpleDateFormat.setTimeZone(timeZone);
                    // A null currencyCode means no custom start is stored yet.
                    String startDate = screen.getViewModel().currencyCode;
                    if (startDate == null) {
                        // Default range start: 90 days ago
                        Calendar calendar = Calendar.getInstance(timeZone);
                        // Field 6 is Calendar.DAY_OF_YEAR, so the step back crosses month and year
                        // boundaries correctly.
                        calendar.add(6, -90);
                        startDate = simpleDateFormat.format(calendar.getTime());
                    }
                    String endDate = screen.getViewModel().localeTag;
                    if (endDate == null) {
                        // Without a stored end, the range ends today in UTC.
                        endDate = simpleDateFormat.format(Calendar.getInstance(timeZone).getTime());
                    }
                    Intrinsics.checkNotNull(startDate);
                    Calendar startCalendar = Calendar.getInstance(timeZone);
                    Date parsedStart = simpleDateFormat.parse(startDate);
                    // The picker opens on the start date; a null parse result falls back to today.
                    startCalendar.setTime(parsedStart == null ? startCalendar.getTime() : parsedStart);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                            screen.context,
                            new EndDateSetListener(endDate, screen, timeZone, simpleDateFormat),
                            startCalendar.get(Calendar.YEAR),
                            startCalendar.get(Calendar.MONTH),
                            startCalendar.get(Calendar.DAY_OF_MONTH)
                    );

                    datePickerDialog.setTitle(Strings.localize("From"));
                    // Future dates cannot be picked.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                    return;
                }
                case 3:
                    screen.pickDate(screen.fromField, true);
                    return;
                default:
                    screen.pickDate(screen.toField, true);
                    return;
            }
        } catch (Throwable thrown) {
            // Parse failures propagate undeclared through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from date parsing without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
