/*
 * Handles the reply to a fetchPastActivities bridge call that a mode-1 PastActivitiesTask issues.
 * A null result or any RpcError schedules a retry after three seconds. A successful page first
 * refreshes AccountIds, then queues two jobs on SyncHub.executor: a PAGINATE DeferredTask over the
 * fetched items, and a TaskRunnable that hands the items and the raw result to sink.
 */
package activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import app.torrerel.air.walletcore.moshi.api.ApiMethod;

import account.AccountIds;
import app.wallet.ActionType;
import app.wallet.RpcError;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.swap.ui.DeferredTask;
import app.task.TaskRunnable;

import java.util.List;
import java.util.concurrent.Executor;

public final class PastActivitiesCallback implements Function2 {
    public final Function0 gate;
    public final Context context;
    public final String accountId;
    public final String token;
    public final MApiTransaction account;
    public final Function1 sink;

    public PastActivitiesCallback(Function0 gate, Context context, String accountId, String token, MApiTransaction account, Function1 sink) {
        this.gate = gate;
        this.context = context;
        this.accountId = accountId;
        this.token = token;
        this.account = account;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object result, Object error) {
        // The bridge passes the reply untyped, so both values are cast here; the result is
        // expected to be a FetchPastActivities.Result.
        RpcError rpcError = (RpcError) error;
        ApiMethod.WalletData.FetchPastActivities.Result activitiesResult = (ApiMethod.WalletData.FetchPastActivities.Result) result;
        if (activitiesResult == null || rpcError != null) {
            // This argument order selects PastActivitiesTask's mode-2 constructor, which checks
            // gate and, unless it returns true, posts a new mode-1 fetch with the same cursor.
            SyncHub.handler.postDelayed(new PastActivitiesTask(gate, context, accountId, token, account, sink), 3000L);
        } else {
            List items = activitiesResult.activities;
            AccountIds.refresh();
            Executor executor = SyncHub.executor;
            executor.execute(new DeferredTask(
                null, items, accountId, ActionType.PAGINATE, context
            ));
            executor.execute(new TaskRunnable(sink, items, activitiesResult, 19));
        }
        // The return value only satisfies Function2; callers get their data through sink.
        return Unit.INSTANCE;
    }
}
