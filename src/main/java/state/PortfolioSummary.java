package state;

/**
 * The headline of the portfolio chart: the current value, its change over the shown span (absolute
 * and, when the start value is positive, as a ratio) and the span's start and end in milliseconds.
 */
public final class PortfolioSummary {
    public final double currentValue;
    public final double change;
    public final Double changeRatio;
    public final long startMs;
    public final long endMs;

    public PortfolioSummary(double currentValue, double change, Double changeRatio, long startMs, long endMs) {
        this.currentValue = currentValue;
        this.change = change;
        this.changeRatio = changeRatio;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PortfolioSummary)) {
            return false;
        }
        PortfolioSummary that = (PortfolioSummary) other;
        return Double.compare(this.currentValue, that.currentValue) == 0 && Double.compare(this.change, that.change) == 0
                && java.util.Objects.equals(this.changeRatio, that.changeRatio) && this.startMs == that.startMs && this.endMs == that.endMs;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.currentValue, this.change, this.changeRatio, this.startMs, this.endMs);
    }
}
