/*
 * Two-argument callback that receives a result and an RpcError and acts according to its mode.
 * Mode 0 takes an array of RPC config items, installs it as the presenter's item list and
 * refreshes the adapter. Any other mode takes a reset result and closes the presenter when that
 * result reports ok. Both modes do nothing on an error or a null result, and both return Unit.
 */
package app.selmeza;

import app.torrerel.air.walletcore.moshi.MNetworkRpcConfigItem;
import app.torrerel.air.walletcore.moshi.MRpcResetResult;

import app.wallet.RpcError;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class RpcConfigLoadHandler implements Function2 {
    public final int mode;
    public final SelmeZaPresenter model;

    public RpcConfigLoadHandler(SelmeZaPresenter model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                MNetworkRpcConfigItem[] response = (MNetworkRpcConfigItem[]) obj;
                if (((RpcError) obj2) == null && response != null) {
                    SelmeZaPresenter model = this.model;
                    // Kotlin's asList wraps the array as a list view backed by it, rather than
                    // building a new collection.
                    List items = kotlin.collections.ArraysKt.asList(response);
                    model.items = items;
                    // The adapter is told only after the list reference is swapped, so it redraws
                    // from the new items.
                    model.adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            default:
                MRpcResetResult result = (MRpcResetResult) obj;
                if (((RpcError) obj2) == null && result != null && result.getOk()) {
                    this.model.finish();
                }
                return Unit.INSTANCE;
        }
    }
}
