/*
 * Formats chart axis values in one of two ways chosen at construction. Kind 0 turns a value into a
 * date text through the owning LineChartView's date format, and kind 1 prints it as a grouped
 * decimal number. The untyped formatter field holds either the view or a DecimalFormat, and
 * getFormattedValue casts it according to kind.
 */
package app.chart;

import java.text.DecimalFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class AxisValueFormatter extends ValueFormatter {
    public Object formatter;
    public final int kind;


    @Override
    public final String getFormattedValue(float value) {
        String format;
        switch (this.kind) {
            case 0:
                // the value holds seconds since the epoch
                format = ((LineChartView) this.formatter).getDateFormat().format(new Date((long) value * 1000));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                break;
            default:
                // Kind 1 path; the cast holds because only the int constructor sets kind 1, and it
                // stores a DecimalFormat through buildPattern.
                format = ((DecimalFormat) this.formatter).format(value);
                break;
        }
        return format;
    }

    /**
     * Adds a decimal point and one zero per digit: 2 gives "###,###,###,##0.00", so 1234.5 prints
     * as "1,234.50"; 0 or less adds nothing, so values print as whole numbers.
     */
    public void buildPattern(int digits) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int index = 0; index < digits; index++) {
            if (index == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.formatter = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }

    public AxisValueFormatter(LineChartView lineChartView) {
        this.kind = 0;
        this.formatter = lineChartView;
    }

    public AxisValueFormatter(int digits) {
        this.kind = 1;
        buildPattern(digits);
    }
}
