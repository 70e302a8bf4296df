package app.dapp.cancel;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.torrerel.air.walletcore.moshi.ApiDappTransfer;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import java.util.ArrayList;

import jl.CollectionsKt;
import jl.EmptyList;

import operation.ApiOperationParams;

import po.BuildersKt;
import po.CoroutineScope;

import so.Flow;
import so.SharedFlowImpl;
import so.StateFlowImpl;
import so.i0_2;
import so.l0_2;
import so.m0;
import so.r0_2;

import activity.AssetLookup;
import activity.AccountValuationCache;

import app.dapp.ui.DappTransferSuspend;

import update.DappUpdate;

import wallet.ErrorCode;

import wl.Intrinsics;

/**
 * Holds one dapp update and the flows built from it. Once complete succeeds, the model is finished
 * and confirm and complete stop acting.
 */
public final class DappTransferViewModel
extends ViewModel {
    public final DappUpdate update;
    public final Object transfers;
    public final l0_2 eventFlow;
    public final m0 readOnlyUiState;
    public final TransformingFlow transferFlow;
    public final SharedFlowImpl events;
    public final Flow stateFlow;
    public final StateFlowImpl uiState;
    public boolean finished;

    public DappTransferViewModel(DappUpdate dappUpdate) {
        this.update = dappUpdate;
        Object object;
        // Only send-transactions updates carry transfers. Every other update gets an empty list.
        if (dappUpdate instanceof ApiUpdate.ApiUpdateDappSendTransactions) {
            Iterable transactions = ((ApiUpdate.ApiUpdateDappSendTransactions)dappUpdate).transactions;
            ArrayList arrayList = new ArrayList(CollectionsKt.l(transactions, 10));
            object = arrayList;
            for (ApiDappTransfer apiDappTransfer : (Iterable<ApiDappTransfer>)transactions) {
                ApiOperationParams apiOperationParams = apiDappTransfer.params;
                // Produces one entry per transaction, in order. A transaction without params
                // yields null.
                arrayList.add(apiOperationParams != null ? apiOperationParams.parse() : null);
            }
        } else {
            object = EmptyList.V;
        }
        this.transfers = object;
        m0 assetFlow = AssetLookup.flow;
        // transferFlow runs assets through collector mode 0 first, then through mode 1.
        Flow tokenFlow = r0_2.h(new TransformingFlow(assetFlow, this, 0));
        this.transferFlow = new TransformingFlow(tokenFlow, this, 1);
        m0 valuationFlow = AccountValuationCache.flow;
        DappTransferSuspend transform = new DappTransferSuspend(this, null);
        this.stateFlow = r0_2.h(new i0_2(valuationFlow, assetFlow, transform));
        // Starts with the cancel button not loading.
        this.uiState = r0_2.c(new UiState(false));
        this.readOnlyUiState = new m0(this.uiState);
        this.events = r0_2.b(1, 0, 2);
        this.eventFlow = new l0_2(this.events);
    }

    public final void confirm(String string, LifecycleCoroutineScope lifecycleScope) {
        CoroutineScope scope = lifecycleScope;
        Intrinsics.f(string, "promiseId");
        // After a successful completion confirm does nothing.
        if (this.finished) {
            return;
        }
        // The id must match the update's promise. A mismatch throws IllegalStateException instead
        // of returning.
        if (!Intrinsics.b(this.update.getPromiseId(), string)) {
            throw new IllegalStateException("PromiseId do not match");
        }
        // While a confirm is in progress, repeated calls are no-ops.
        if (((UiState)this.uiState.h()).cancelButtonIsLoadingMirror) {
            return;
        }
        ((UiState)this.uiState.h()).getClass();
        UiState uiState = new UiState(true);
        this.uiState.getClass();
        // Loading is set before the launch, so a second confirm sees it and returns.
        this.uiState.k(null, uiState);
        // Without a lifecycle scope the coroutine runs in the view model's own scope.
        if (lifecycleScope == null) {
            scope = ViewModelKt.getViewModelScope(this);
        }
        BuildersKt.r(scope, null, null, new CancelSendTransactionsCoroutine(this, null), 3);
    }

    public final void complete(boolean bl, ErrorCode errorCode) {
        if (this.finished) {
            return;
        }
        // Only success finishes the model. After a failure the event is still emitted and later
        // calls still run.
        if (bl) {
            this.finished = true;
        }
        CompleteEvent completeEvent = new CompleteEvent(bl, errorCode);
        this.events.r(completeEvent);
    }
}
