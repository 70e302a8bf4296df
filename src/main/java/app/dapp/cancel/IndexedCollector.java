package app.dapp.cancel;

import app.wallet.ApiBridge;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector TransformingFlow puts between its upstream and the downstream collector. Mode 0
 * turns the wallet's assets (slug to token) into a TokensSnapshot in the base currency; mode 1
 * pairs a snapshot with the transfers of the view model's update. The downstream emit is returned
 * as it is, so a suspended downstream suspends the upstream too.
 */
public final class IndexedCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final DappTransferViewModel viewModel;
    public final int mode;

    public IndexedCollector(FlowCollector downstream, DappTransferViewModel viewModel, int mode) {
        this.downstream = downstream;
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                Map tokens = (Map) value;
                TokensSnapshot snapshot = new TokensSnapshot(ApiBridge.baseCurrency, tokens, tokens != null ? new ArrayList(tokens.values()) : new ArrayList());
                return this.downstream.emit(snapshot, continuation);
            }
            default:
                return this.downstream.emit(new Pair(this.viewModel.transfers, value), continuation);
        }
    }
}
