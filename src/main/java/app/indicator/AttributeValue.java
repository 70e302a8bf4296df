package app.indicator;

/**
 * One set of a chart's bottom date labels. When the visible range changes, the new set fades in
 * over the old one, and the set in place is kept in ChartSettings.bottomSignatureDate.
 */
public final class AttributeValue {
}
