/*
 * Receives the second date of a custom range, orders it against initialDate, writes the earlier as
 * currencyCode and the later as localeTag on the view model, reloads the chart only if either
 * changed, and always updates the layout.
 */
package app.chart2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Arrays;
import java.util.Locale;

import activity.AccountRegistry;
import app.wallet.ApiBridge;
import kotlin.jvm.internal.Intrinsics;

public final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PortfolioFragment screen;
    public final String initialDate;

    public StartDateSetListener(PortfolioFragment screen, String initialDate) {
        this.screen = screen;
        this.initialDate = initialDate;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // month + 1 because DatePicker months start at 0.
        String pickedDate = String.format(Locale.US, "%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)}, 3));
        PortfolioHistoryViewModel viewModel = this.screen.getViewModel();
        String otherDate = this.initialDate;
        // The earlier of both dates becomes the start, the later one the end
        String startDate;
        // String comparison works because both dates are zero-padded yyyy-MM-dd; equal dates give
        // a one-day range with the same start and end.
        if (((Comparable) otherDate).compareTo(pickedDate) <= 0) {
            startDate = otherDate;
        } else {
            startDate = pickedDate;
        }
        if (((Comparable) otherDate).compareTo(pickedDate) >= 0) {
            pickedDate = otherDate;
        }

        // Skipping an unchanged range avoids a needless reload.
        if (!Intrinsics.areEqual(viewModel.currencyCode, startDate) || !Intrinsics.areEqual(viewModel.localeTag, pickedDate)) {
            viewModel.currencyCode = startDate;
            viewModel.localeTag = pickedDate;
            viewModel.loadChart(AccountRegistry.currentAccount, ApiBridge.defaultSource, true, true);
        }
        this.screen.updateLayout();
    }
}
