package app.home.ui;

import app.torrerel.air.walletcore.moshi.MApiFetchSwapsResult;

import il.s_2;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executor;

import app.article.web.KeyValueStorage;

import accounts.AccountIds;

import wallet.ErrorCode;

import app.wallet.RpcError;

import activity.SyncHub;

import exchange.SwapRefreshTask;

import links.ClearCacheTask;

import logging.Logger2;
import logging.LogCategory;

import vl.c_2;

/**
 * Kind 0 clears the account from the pending set; other kinds handle a swaps fetch result for that
 * account.
 */
public final class RefreshHandler implements c_2 {
    public final int kind;
    public final String accountId;

    public RefreshHandler(int i, String str) {
        this.kind = i;
        this.accountId = str;
    }

    @Override
    public final Object x(Object obj, Object obj2) {
        int i = this.kind;
        String str = this.accountId;
        switch (i) {
            case 0:
                Boolean success = (Boolean) obj;
                ErrorCode errorCode = (ErrorCode) obj2;
                KeyValueStorage keyValueStorage = AccountIds.storage;
                // Removal happens whatever the success flag or error code.
                AccountIds.pendingIds.remove(str);
                return s_2.a;
            default:
                MApiFetchSwapsResult response = (MApiFetchSwapsResult) obj;
                RpcError rpcError = (RpcError) obj2;
                Executor executor = SyncHub.executor;
                // An RPC error or a null response logs and runs a cache-clearing task; otherwise
                // the response is refreshed for this account. Both run on the SyncHub executor.
                if (rpcError != null || response == null) {
                    ByteArrayOutputStream buffer = Logger2.buffer;
                    Logger2.log(LogCategory.ACTIVITY_STORE, "refreshPendingCexSwaps: " + rpcError);
                    executor.execute(new ClearCacheTask(14));
                } else {
                    executor.execute(new SwapRefreshTask(29, str, response));
                }
                return s_2.a;
        }
    }
}
