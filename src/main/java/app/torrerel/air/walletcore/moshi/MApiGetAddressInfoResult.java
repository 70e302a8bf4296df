package app.torrerel.air.walletcore.moshi;

/**
 * What the SDK knows about an address: its resolved form, its name or domain, the wallet's own
 * account holding it, or an error. Moshi reads the public fields by name.
 */
public final class MApiGetAddressInfoResult {
    public String address;
    public String name;
    public String domain;
    public String accountId;
    public Boolean isScam;
    public Boolean isMemoRequired;
    public String error;
}
