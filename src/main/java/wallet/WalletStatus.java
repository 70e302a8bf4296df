package wallet;

/** What is known of a wallet's state; UNKNOWN until it has been read. */
public enum WalletStatus {
    UNKNOWN
}
