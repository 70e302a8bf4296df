package app.selmeza;

import app.torrerel.air.walletcore.moshi.MNetworkRpcConfigItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The "Edit Network" entry of a chain's menu in the RPC settings: it opens the settings of the
 * item's chain. kind is the menu's tag for the entry (1 for edit).
 */
public final class RpcItemSelectAction implements Function0 {
    public final SelmeZaPresenter presenter;
    public final MNetworkRpcConfigItem item;
    public final int kind;

    public RpcItemSelectAction(SelmeZaPresenter presenter, MNetworkRpcConfigItem item, int kind) {
        this.presenter = presenter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.presenter.selectItem(this.item);
        return Unit.INSTANCE;
    }
}
