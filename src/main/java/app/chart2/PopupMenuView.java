/*
 * Builds the JSON argument array for one portfolio history series and awaits the bridge's
 * fetchPortfolioHistory call. It is a one-step Kotlin suspend state machine: label 0 issues the
 * call and label 1 returns the resumed result.
 */
package app.chart2;

import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryResponse;
import app.wallet.ApiBridge;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;
import state.ChartQuery;

/**
 * One portfolio history series request of a chart query, run as a suspend lambda by
 * PortfolioHistoryViewModel.fetchPortfolioResponse. kind % 3 picks the series: 0 net worth,
 * 1 cumulative PnL, 2 daily PnL (0-2 first load, 3-5 the alternative load, 6-8 retries).
 */
public final class PopupMenuView extends SuspendLambda implements Function1<Continuation<? super ApiPortfolioHistoryResponse>, Object> {
    private static final String[] SERIES = {"netWorth", "pnlCumulative", "pnlDaily"};

    public final PortfolioHistoryViewModel owner;
    public final ChartQuery request;
    public final int kind;
    public int label;

    public PopupMenuView(PortfolioHistoryViewModel owner, ChartQuery request, Continuation continuation, int kind) {
        super(1, continuation);
        this.owner = owner;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        // Each invocation gets a fresh copy with label 0, so the same lambda can be run more than
        // once.
        return new PopupMenuView(this.owner, this.request, continuation, this.kind);
    }

    @Override
    public final Object invoke(Continuation<? super ApiPortfolioHistoryResponse> continuation) {
        return ((PopupMenuView) create(continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                ChartQuery query = this.request;
                // Each element is quoted by JSONObject.quote. For kind 4 the series is SERIES[1],
                // "pnlCumulative". The range is period.key when startDate is null, else
                // "startDate..endDate".
                String args = "[" + JSONObject.quote(query.accountId)
                        + "," + JSONObject.quote(SERIES[this.kind % 3])
                        + "," + JSONObject.quote(query.startDate == null ? query.period.key : query.startDate + ".." + query.endDate)
                        + "," + JSONObject.quote(query.currency.code) + "]";
                // Set before the call so that a resume after suspension lands in case 1 instead of
                // issuing the request again.
                this.label = 1;
                Object result = ApiBridge.bridge().callApi("fetchPortfolioHistory", args, ApiPortfolioHistoryResponse.class, this);
                // When the bridge suspends, the marker goes up to the caller; otherwise its result
                // is returned at once.
                return result == suspended ? suspended : result;
            case 1:
                // Rethrows a failure delivered on resume; otherwise obj is the response.
                ResultKt.throwOnFailure(obj);
                return obj;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
