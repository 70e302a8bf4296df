package core;

import app.core.WalletEvent;

/** The token list or token prices changed; screens that show token amounts redraw them. */
public final class TokensChangedEvent extends WalletEvent {
    public static final TokensChangedEvent INSTANCE = new TokensChangedEvent();

    private TokensChangedEvent() {
    }
}
