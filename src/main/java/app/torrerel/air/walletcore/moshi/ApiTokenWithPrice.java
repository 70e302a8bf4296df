package app.torrerel.air.walletcore.moshi;

import chains.Chain;

/**
 * A token as the SDK lists it, with its current price in the base currency and in USD.
 */
public final class ApiTokenWithPrice {
    public String slug;
    public String name;
    public String symbol;
    public int decimals;
    public Chain chain;
    public String tokenAddress;
    public String image;
    public Boolean isPopular;
    public String keywords;
    public String cmcSlug;
    public String color;
    public Boolean isGaslessEnabled;
    public Boolean isStarsEnabled;
    public Boolean isTiny;
    public String codeHash;
    public double price;
    public double priceUsd;
    public Double percentChange24h;

    public Chain chain() {
        return chain;
    }
}
