package wallet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import activity.AccountRegistry;
import activity.AccountValuationCache;
import activity.AssetLookup;

/**
 * The active account's assets-and-activity settings: the token addresses the user made visible,
 * hid, or added by hand. Stored as JSON under the account by
 * {@link AccountRegistry#saveAssetsAndActivityData}.
 */
public final class AssetsAndActivityData {
    public List<String> visibleTokens = new ArrayList<>();
    public List<String> hiddenTokens = new ArrayList<>();
    public List<String> addedTokens = new ArrayList<>();

    /**
     * The active account's cached balances, one per position whose token is known; the flag is
     * passed to {@link AssetLookup#findToken} (whether the key may also match a token address).
     */
    public List<TokenBalance> getBalances(boolean searchAddress) {
        ArrayList<TokenBalance> balances = new ArrayList<>();
        Map<String, BigInteger> positions = AccountValuationCache.INSTANCE.positionsFor(AccountRegistry.activeAccountId);
        if (positions == null) {
            return balances;
        }
        for (Map.Entry<String, BigInteger> position : positions.entrySet()) {
            TokenInfo info = AssetLookup.findToken(position.getKey(), searchAddress);
            if (info != null) {
                balances.add(TokenBalances.createBalance(info, position.getValue()));
            }
        }
        return balances;
    }
}
