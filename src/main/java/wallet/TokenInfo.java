package wallet;

import activity.AssetLookup;
import chains.Chain;
import com.squareup.moshi.Json;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A token the wallet knows: its slug and chain, how it is shown, and its current prices (in the
 * base currency and in USD). Moshi and {@link #toJson()} use the same keys.
 */
public final class TokenInfo {
    public String slug;
    public String name;
    public String symbol;
    public int decimals;
    /** The chain's name ("ton", "tron", ...). */
    public String chain;
    /** The token's contract address on its chain; null for the chain's native coin. */
    @Json(name = "tokenAddress")
    public String address;
    public String image;
    public String cmcSlug;
    public String color;
    public boolean isPopular;
    public double price;
    @Json(name = "priceUsd")
    public double usdPrice;
    /** The price change over 24 hours, in percent. */
    public double percentChange24h;

    /** The name to show: the token's name, or its symbol when it has none. */
    public String getDisplayName() {
        return name != null && !name.isEmpty() ? name : symbol;
    }

    /** True for a chain's own coin, which has no contract address. */
    public boolean isNative() {
        return address == null || address.isEmpty();
    }

    /** True when the token has no price to chart, so its screen leaves the price chart out. */
    public boolean hasTokens() {
        return price == 0;
    }

    /** The chain this token lives on; null when its name is not a known chain. */
    public Chain getBlockchain() {
        return Chain.Companion.valueOfOrNull(chain);
    }

    /** The native coin of this token's chain, as the wallet currently knows it; null if unknown. */
    public TokenInfo nativeToken() {
        if (isNative()) {
            return this;
        }
        Chain tokenChain = Chain.Companion.valueOfOrNull(chain);
        return tokenChain != null ? AssetLookup.find(tokenChain.getNativeSlug(), false) : null;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("slug", slug);
            json.putOpt("name", name);
            json.putOpt("symbol", symbol);
            json.put("decimals", decimals);
            json.putOpt("chain", chain);
            json.putOpt("tokenAddress", address);
            json.putOpt("image", image);
            json.putOpt("cmcSlug", cmcSlug);
            json.putOpt("color", color);
            json.put("isPopular", isPopular);
            json.put("price", price);
            json.put("priceUsd", usdPrice);
            json.put("percentChange24h", percentChange24h);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
