package state;

import java.util.Objects;

import app.charts.ChartKind;
import app.display.PortfolioPeriod;
import currency.Currency2;

/**
 * What a portfolio chart load asks for: the account, the period (or a custom start and end date,
 * yyyy-MM-dd), the currency the values are shown in, and the chart to show. Loads are cached by
 * query, so two equal queries share one result.
 */
public final class ChartQuery {
    public final String accountId;
    public final PortfolioPeriod period;
    public final String startDate;
    public final String endDate;
    public final Currency2 currency;
    public final ChartKind chartData;

    public ChartQuery(String accountId, PortfolioPeriod period, String startDate, String endDate, Currency2 currency, ChartKind chartData) {
        this.accountId = accountId;
        this.period = period;
        this.startDate = startDate;
        this.endDate = endDate;
        this.currency = currency;
        this.chartData = chartData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChartQuery)) {
            return false;
        }
        ChartQuery that = (ChartQuery) other;
        return Objects.equals(accountId, that.accountId) && period == that.period && Objects.equals(startDate, that.startDate)
                && Objects.equals(endDate, that.endDate) && Objects.equals(currency, that.currency) && chartData == that.chartData;
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountId, period, startDate, endDate, currency, chartData);
    }

    @Override
    public String toString() {
        return "ChartQuery(accountId=" + accountId + ", period=" + period + ", startDate=" + startDate + ", endDate=" + endDate
                + ", currency=" + currency + ", chartData=" + chartData + ')';
    }
}
