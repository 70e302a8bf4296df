package exchange;

import activity.AccountActivityState;
import activity.SyncHub;

import app.torrerel.air.walletcore.moshi.MApiFetchSwapsResult;
import app.torrerel.air.walletcore.moshi.MApiSwapHistoryItem;
import app.torrerel.air.walletcore.moshi.MApiTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Work on the SyncHub executor after the pending CEX swaps of an account were fetched again,
 * chosen by kind. kind 29: each swap the wallet core found replaces the account's stored swap of
 * the same id with its new status (a swap no longer pending leaves the pending list); the ids it
 * did not find are dropped from the pending and cached activity. Then the sync ends and the
 * listeners hear of the change.
 */
public final class SwapRefreshTask implements Runnable {
    public final int kind;
    public final String accountId;
    public final MApiFetchSwapsResult response;

    public SwapRefreshTask(int kind, String accountId, MApiFetchSwapsResult response) {
        this.kind = kind;
        this.accountId = accountId;
        this.response = response;
    }

    @Override
    public void run() {
        AccountActivityState state = SyncHub.storeFor(accountId);
        if (response.swaps != null) {
            for (MApiSwapHistoryItem item : response.swaps) {
                MApiTransaction stored = state.cachedTransactions.get(item.id);
                if (!(stored instanceof MApiTransaction.Swap)) {
                    continue;
                }
                MApiTransaction.Swap swap = (MApiTransaction.Swap) stored;
                if (swap.status == item.status && java.util.Objects.equals(swap.isCanceled, item.isCanceled)) {
                    continue;
                }
                MApiTransaction.Swap updated = swap.copy(swap.getId(), swap.getShouldHide(), swap.getExternalMsgHashNorm(),
                        swap.getShouldLoadDetails(), swap.getExtra(), swap.getKind(), swap.getTimestamp(), swap.lt, swap.from,
                        swap.fromAmount, swap.to, swap.toAmount, swap.networkFee, swap.swapFee, swap.ourFee, swap.ourFeeMode,
                        swap.cexLabel, item.status, swap.hashes, swap.transactionIds, item.isCanceled, swap.cex);
                updated.setEmulation(swap.isEmulation());
                updated.setReplacedStableId(swap.getReplacedStableId());
                updated.networkFeeType = swap.networkFeeType;
                state.cachedTransactions.put(item.id, updated);
                replacePending(state, item.id, updated.isPending() ? updated : null);
            }
        }
        if (response.nonExistentIds != null) {
            for (String id : response.nonExistentIds) {
                state.cachedTransactions.remove(id);
                replacePending(state, id, null);
            }
        }
        SyncHub.setSyncing(false);
        SyncHub.notifyChanged();
    }

    /** Puts replacement in place of the pending transaction with this id, or removes it if null. */
    private static void replacePending(AccountActivityState state, String id, MApiTransaction replacement) {
        List<MApiTransaction> pending = state.pendingTransactions;
        if (pending == null) {
            return;
        }
        List<MApiTransaction> result = new ArrayList<>(pending);
        for (Iterator<MApiTransaction> it = result.iterator(); it.hasNext(); ) {
            MApiTransaction tx = it.next();
            if (id.equals(tx.getId())) {
                if (replacement != null) {
                    result.set(result.indexOf(tx), replacement);
                    break;
                }
                it.remove();
            }
        }
        state.pendingTransactions = result;
    }
}
