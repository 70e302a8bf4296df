package app.torrerel.air.walletcore.moshi;

/**
 * What a dapp asks the wallet to sign to prove it owns its address (TON Connect ton_proof).
 */
public final class ApiTonConnectProof {
    public long timestamp;
    public String domain;
    public String payload;
}
