/*
 * View model for one pending dapp request: it parses the request's transactions, derives token and
 * balance flows for the screen, and drives cancellation. confirm checks the promise id, switches
 * the UI into a loading state and launches the cancel coroutine; complete later reports the
 * outcome as a CompleteEvent. Screen events go through a replaying shared flow, and the finished
 * flag makes both methods do nothing once a request has succeeded.
 */
package app.dapp.cancel;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.torrerel.air.walletcore.moshi.ApiDappTransfer;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import operation.ApiOperationParams;


import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import activity.AssetLookup;
import activity.AccountValuationCache;

import app.dapp.ui.DappTransferSuspend;

import update.DappUpdate;

import wallet.ErrorCode;

import kotlin.jvm.internal.Intrinsics;

public final class DappTransferViewModel
extends ViewModel {
    public final DappUpdate update;
    /**
     * A List with one entry per transaction of a send-transactions update, in order, holding the
     * parsed params or null where a transaction has none; for any other update kind it is empty.
     */
    public final Object transfers;
    public final SharedFlow eventFlow;
    public final StateFlow readOnlyUiState;
    public final TransformingFlow transferFlow;
    public final MutableSharedFlow events;
    public final Flow stateFlow;
    public final MutableStateFlow uiState;
    /**
     * Becomes true only on a successful complete; after that confirm and complete return at once.
     */
    public boolean finished;
    /** Set once signing waits for a second factor; the request is then finished elsewhere. */
    public boolean mfaRequested;

    public DappTransferViewModel(DappUpdate dappUpdate) {
        this.update = dappUpdate;
        Object object;
        if (dappUpdate instanceof ApiUpdate.ApiUpdateDappSendTransactions) {
            Iterable transactions = ((ApiUpdate.ApiUpdateDappSendTransactions)dappUpdate).transactions;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(transactions, 10));
            object = arrayList;
            for (ApiDappTransfer apiDappTransfer : (Iterable<ApiDappTransfer>)transactions) {
                ApiOperationParams apiOperationParams = apiDappTransfer.params;
                arrayList.add(apiOperationParams != null ? apiOperationParams.parse() : null);
            }
        } else {
            object = CollectionsKt.emptyList();
        }
        this.transfers = object;
        StateFlow assetFlow = AssetLookup.flow;
        // Asset data first passes through TransformingFlow index 0 and drops repeated equal
        // values; transferFlow then applies index 1 on top of that.
        Flow tokenFlow = FlowKt.distinctUntilChanged(new TransformingFlow(assetFlow, this, 0));
        this.transferFlow = new TransformingFlow(tokenFlow, this, 1);
        StateFlow valuationFlow = AccountValuationCache.INSTANCE.getBalances();
        DappTransferSuspend transform = new DappTransferSuspend(this, null);
        // Re-evaluated whenever balances or assets change; equal consecutive results are dropped.
        this.stateFlow = FlowKt.distinctUntilChanged(FlowKt.combine(valuationFlow, assetFlow, transform));
        this.uiState = StateFlowKt.MutableStateFlow(new UiState(false));
        this.readOnlyUiState = FlowKt.asStateFlow(this.uiState);
        // A replay of 1 hands the latest event to a collector that subscribes late, and the
        // unbounded extra buffer means tryEmit does not fail for lack of space.
        this.events = SharedFlowKt.MutableSharedFlow(1, Integer.MAX_VALUE, BufferOverflow.SUSPEND);
        this.eventFlow = FlowKt.asSharedFlow(this.events);
    }

    public final void confirm(String string, LifecycleCoroutineScope lifecycleScope) {
        Intrinsics.checkNotNullParameter(string, "promiseId");
        if (this.finished) {
            return;
        }
        // A promise id other than the update's is a hard error, whereas a finished request is
        // silently ignored.
        if (!Intrinsics.areEqual(this.update.getPromiseId(), string)) {
            throw new IllegalStateException("PromiseId do not match");
        }
        // While the cancel button is already loading, another confirm is ignored, so repeated taps
        // do not launch a second cancel coroutine.
        if (((UiState)this.uiState.getValue()).cancelButtonIsLoadingMirror) {
            return;
        }
        ((UiState)this.uiState.getValue()).getClass();
        UiState uiState = new UiState(true);
        this.uiState.getClass();
        this.uiState.setValue(uiState);
        // The coroutine runs in the view model's own scope, so it outlives the screen.
        new CancelSendTransactionsCoroutine(this).launchIn(ViewModelKt.getViewModelScope(this));
    }

    public final void complete(boolean bl, ErrorCode errorCode) {
        if (this.finished) {
            return;
        }
        // A failed result leaves finished false, so the request can still be confirmed again or
        // completed later.
        if (bl) {
            this.finished = true;
        }
        CompleteEvent completeEvent = new CompleteEvent(bl, errorCode);
        this.events.tryEmit(completeEvent);
    }
}
