package activity;

import app.wallet.NetworkAssets;
import java.util.Map;
import java.util.Set;
import network.CurrencyResolver;

/** Tells which assets belong to a chain that the account's network doesn't carry, so they stay out of its totals. */
public final class BaseBlurView {
    private BaseBlurView() {
    }

    /**
     * Whether the asset's chain (a blockchain: "ton", "tron", ...) is known and has no native coin on the
     * account's network ("mainnet", "testnet"): every chain that the network carries lists its native coin there.
     */
    public static boolean isForeignAsset(String assetChain, String accountNetwork) {
        chains.Chain chain = chains.Chain.Companion.valueOfOrNull(assetChain);
        if (chain == null || accountNetwork == null) {
            return false;
        }
        Set<?> natives = (Set<?>) ((Map<?, ?>) NetworkAssets.nativeAssetsByNetwork).get(CurrencyResolver.resolve(accountNetwork));
        return natives != null && !natives.contains(chain.getNativeSlug());
    }
}
