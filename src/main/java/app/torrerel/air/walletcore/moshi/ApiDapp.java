package app.torrerel.air.walletcore.moshi;

/**
 * A dapp the account talks to: where it lives, how it presents itself, and, for dapps connected
 * over a bridge, its SSE session. Moshi reads and writes the public fields by name.
 */
public final class ApiDapp {
    public String url;
    public String name;
    public String iconUrl;
    public String manifestUrl;
    public Long connectedAt;
    public Boolean isUrlEnsured;
    public ApiSseOptions sse;
    /** Set for a dapp that opens in its own app: the link is opened outside the wallet. */
    public String deepLink;
}
