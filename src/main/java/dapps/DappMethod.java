package dapps;

/**
 * What a dapp asks the wallet for: to connect, to send transactions, or to sign data. The dapp
 * screens pick their texts and the events they log by it.
 */
public enum DappMethod {
    CONNECT,
    SEND_TRANSACTION,
    SIGN_DATA
}
