/*
 * Result callbacks tied to one account id, with the int from construction choosing the branch.
 * Branch 0 clears the account's pending marker once an operation reports back. The default branch
 * handles a swaps fetch result and hands the next step to the SyncHub executor.
 */
package app.home.ui;

import kotlin.jvm.functions.Function2;

import app.torrerel.air.walletcore.moshi.MApiFetchSwapsResult;

import kotlin.Unit;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executor;

import app.article.web.KeyValueStorage;

import account.AccountIds;

import wallet.ErrorCode;

import app.wallet.RpcError;

import activity.SyncHub;

import exchange.SwapRefreshTask;

import links.ClearCacheTask;

import logging.Logger2;
import logging.LogCategory;


public final class RefreshHandler implements Function2 {
    public final int kind;
    public final String accountId;

    public RefreshHandler(int i, String str) {
        this.kind = i;
        this.accountId = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        String str = this.accountId;
        switch (i) {
            case 0:
                Boolean success = (Boolean) obj;
                ErrorCode errorCode = (ErrorCode) obj2;
                KeyValueStorage keyValueStorage = AccountIds.storage;
                // The id is removed whatever the success flag or error code, so a failed operation
                // does not leave it pending.
                AccountIds.pendingIds.remove(str);
                return Unit.INSTANCE;
            default:
                MApiFetchSwapsResult response = (MApiFetchSwapsResult) obj;
                RpcError rpcError = (RpcError) obj2;
                Executor executor = SyncHub.executor;
                // Either an error or a missing response counts as failure; it is logged and a
                // cache-clearing task is queued. Only a response with no error schedules a swap
                // refresh for this account.
                if (rpcError != null || response == null) {
                    ByteArrayOutputStream buffer = Logger2.buffer;
                    Logger2.log(LogCategory.ACTIVITY_STORE, "refreshPendingCexSwaps: " + rpcError);
                    executor.execute(new ClearCacheTask(14));
                } else {
                    executor.execute(new SwapRefreshTask(29, str, response));
                }
                return Unit.INSTANCE;
        }
    }
}
