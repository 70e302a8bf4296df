/*
 * Wraps a presenter and one RPC config item as a no-argument callback; invoking it passes that
 * item to the presenter's selectItem and returns Unit.
 */
package app.selmeza;

import app.torrerel.air.walletcore.moshi.MNetworkRpcConfigItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionMenuItem implements Function0 {
    public final int mode;
    public final MNetworkRpcConfigItem item;
    public final SelmeZaPresenter model;

    public ActionMenuItem(SelmeZaPresenter model, MNetworkRpcConfigItem item, int mode) {
        this.mode = mode;
        this.model = model;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the mode value does not change what happens.
        switch (this.mode) {
            case 0:
                this.model.selectItem(this.item);
                break;
            default:
                this.model.selectItem(this.item);
                break;
        }
        return Unit.INSTANCE;
    }
}
