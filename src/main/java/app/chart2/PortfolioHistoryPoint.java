/*
 * One timestamped value in a portfolio history series, compared and hashed by both fields.
 */
package app.chart2;

public final class PortfolioHistoryPoint {

    public final long   timestamp;
    public final double value;

    /**
     * The constructor takes value first and timestamp second, the reverse of the field order. For
     * example, new PortfolioHistoryPoint(12.5, 1000L) gives timestamp 1000 and value 12.5.
     */
    public PortfolioHistoryPoint(double d, long j) {
        this.timestamp = j;
        this.value = d;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortfolioHistoryPoint)) {
            return false;
        }
        PortfolioHistoryPoint portfolioHistoryPoint = (PortfolioHistoryPoint) obj;
        // Double.compare makes NaN values equal to each other and keeps 0.0 distinct from -0.0.
        return this.timestamp == portfolioHistoryPoint.timestamp && Double.compare(this.value, portfolioHistoryPoint.value) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Double.hashCode(this.value) + (Long.hashCode(this.timestamp) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("PortfolioHistoryPoint(timestamp=");
        sb.append(this.timestamp);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(')');
        return sb.toString();
    }
}
