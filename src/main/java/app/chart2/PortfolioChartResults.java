/*
 * Holds the outcome of loading three portfolio history series (net worth, cumulative PnL and daily
 * PnL). Each series has a possibly null response plus a flag for whether its load failed. copy
 * builds an updated instance field by field from a bitmask, and allSucceeded summarizes the three
 * flags. Equality, hashing and toString cover all six fields.
 */
package app.chart2;

import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryResponse;

import app.display.ColorMath;
import text.ArgEncoder;

public final class PortfolioChartResults {

    /**
     * All three responses may be null; equals and hashCode both handle that.
     */
    public final ApiPortfolioHistoryResponse netWorth;
    public final ApiPortfolioHistoryResponse pnlCumulative;
    public final ApiPortfolioHistoryResponse pnlDaily;
    /**
     * The flags are independent of the responses, and nothing here ties a failed flag to a null
     * response.
     */
    public final boolean                     netWorthFailed;
    public final boolean                     pnlCumulativeFailed;
    public final boolean                     pnlDailyFailed;

    public PortfolioChartResults(ApiPortfolioHistoryResponse apiPortfolioHistoryResponse, ApiPortfolioHistoryResponse apiPortfolioHistoryResponse2, ApiPortfolioHistoryResponse apiPortfolioHistoryResponse3, boolean z, boolean z2, boolean z3) {
        this.netWorth = apiPortfolioHistoryResponse;
        this.pnlCumulative = apiPortfolioHistoryResponse2;
        this.pnlDaily = apiPortfolioHistoryResponse3;
        this.netWorthFailed = z;
        this.pnlCumulativeFailed = z2;
        this.pnlDailyFailed = z3;
    }


    // Each set bit in the mask keeps the current value of that field instead of the given one
    public static PortfolioChartResults copy(PortfolioChartResults portfolioChartResults, ApiPortfolioHistoryResponse apiPortfolioHistoryResponse, ApiPortfolioHistoryResponse apiPortfolioHistoryResponse2, ApiPortfolioHistoryResponse apiPortfolioHistoryResponse3, boolean z, boolean z2, boolean z3, int i) {
        // Bits 1, 2 and 4 select the three responses, and bits 8, 16 and 32 select the three
        // flags. For example, mask 6 keeps the current pnlCumulative and pnlDaily, while netWorth
        // and all three flags come from the arguments. Mask 63 returns a copy equal to the source.
        ApiPortfolioHistoryResponse apiPortfolioHistoryResponse4 = (i & 1) != 0 ? portfolioChartResults.netWorth : apiPortfolioHistoryResponse;
        ApiPortfolioHistoryResponse apiPortfolioHistoryResponse5 = (i & 2) != 0 ? portfolioChartResults.pnlCumulative : apiPortfolioHistoryResponse2;
        ApiPortfolioHistoryResponse apiPortfolioHistoryResponse6 = (i & 4) != 0 ? portfolioChartResults.pnlDaily : apiPortfolioHistoryResponse3;

        boolean z5 = (i & 8) != 0 ? portfolioChartResults.netWorthFailed : z;
        boolean z6 = (i & 16) != 0 ? portfolioChartResults.pnlCumulativeFailed : z2;
        boolean z4 = (i & 32) != 0 ? portfolioChartResults.pnlDailyFailed : z3;
        return new PortfolioChartResults(apiPortfolioHistoryResponse4, apiPortfolioHistoryResponse5, apiPortfolioHistoryResponse6, z5, z6, z4);
    }

    /**
     * Reads only the three flags, so it can return true while some response is null.
     */
    public final boolean allSucceeded() {
        return !this.netWorthFailed && !this.pnlCumulativeFailed && !this.pnlDailyFailed;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortfolioChartResults)) {
            return false;
        }
        PortfolioChartResults portfolioChartResults = (PortfolioChartResults) obj;
        // Responses compare with the null-safe Intrinsics.areEqual and flags with ==, matching the
        // null handling in hashCode so that equal results hash equally.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.netWorth, portfolioChartResults.netWorth) && kotlin.jvm.internal.Intrinsics.areEqual(this.pnlCumulative, portfolioChartResults.pnlCumulative) && kotlin.jvm.internal.Intrinsics.areEqual(this.pnlDaily, portfolioChartResults.pnlDaily) && this.netWorthFailed == portfolioChartResults.netWorthFailed && this.pnlCumulativeFailed == portfolioChartResults.pnlCumulativeFailed && this.pnlDailyFailed == portfolioChartResults.pnlDailyFailed;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        ApiPortfolioHistoryResponse apiPortfolioHistoryResponse = this.netWorth;
        // A null response contributes 0 before the multiply by 31.
        int hashCode = (apiPortfolioHistoryResponse == null ? 0 : apiPortfolioHistoryResponse.hashCode()) * 31;
        ApiPortfolioHistoryResponse apiPortfolioHistoryResponse2 = this.pnlCumulative;
        int hashCode2 = (hashCode + (apiPortfolioHistoryResponse2 == null ? 0 : apiPortfolioHistoryResponse2.hashCode())) * 31;
        ApiPortfolioHistoryResponse apiPortfolioHistoryResponse3 = this.pnlDaily;
        // The netWorth and pnlCumulative flags are folded in through ColorMath.e with multiplier
        // 31. Boolean.hashCode of the daily flag is added last, keeping the constructor's field
        // order.
        return Boolean.hashCode(this.pnlDailyFailed) + ColorMath.e(ColorMath.e((hashCode2 + (apiPortfolioHistoryResponse3 != null ? apiPortfolioHistoryResponse3.hashCode() : 0)) * 31, 31, this.netWorthFailed), 31, this.pnlCumulativeFailed);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("PortfolioChartResults(netWorth=");
        sb.append(this.netWorth);
        sb.append(", pnlCumulative=");
        sb.append(this.pnlCumulative);
        sb.append(", pnlDaily=");
        sb.append(this.pnlDaily);
        sb.append(", netWorthFailed=");
        sb.append(this.netWorthFailed);
        sb.append(", pnlCumulativeFailed=");
        sb.append(this.pnlCumulativeFailed);
        sb.append(", pnlDailyFailed=");
        return ArgEncoder.p(sb, this.pnlDailyFailed, ')');
    }
}
