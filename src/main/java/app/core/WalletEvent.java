package app.core;

/** Base of the events the wallet core sends to the screens' onWalletEvent. */
public abstract class WalletEvent {
}
