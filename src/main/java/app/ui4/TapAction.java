package app.ui4;

import app.torrerel.air.walletcore.models.MAccount;
import app.wallet.ApiBridge;
import app.wallet.OpenUrlEvent;
import activity.AccountRegistry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import wallet.WalletNetwork;

/**
 * A menu tap that opens a marketplace for the current account's NFTs: kind 19 Fragment, kind 20
 * Getgems (the account's page there when it has a TON address).
 */
public final class TapAction implements Function0<Unit> {
    public final int kind;

    public TapAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        MAccount account = AccountRegistry.currentAccount;
        boolean testnet = account != null && account.isTestnet();
        WalletNetwork network = this.kind == 19 ? WalletNetwork.FRAGMENT : WalletNetwork.GETGEMS;
        String url = testnet ? network.testnetUrl : network.mainnetUrl;
        String address = account != null ? account.getTonAddress() : null;
        if (network == WalletNetwork.GETGEMS && address != null) {
            url = url + "user/" + address;
        }
        ApiBridge.post(new OpenUrlEvent(url, false));
        return Unit.INSTANCE;
    }
}
