package app.torrerel.air.walletcore.moshi;

/**
 * The bridge (server-sent events) session of a dapp connected through TON Connect.
 */
public final class ApiSseOptions {
    public String clientId;
    public String appClientId;
    public String secretKey;
    public String lastOutputId;
}
