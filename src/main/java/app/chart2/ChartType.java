/*
 * Two chart styles, stacked or pie, in this ordinal order.
 */
package app.chart2;

public enum ChartType {
    STACK,
    PIE
}
