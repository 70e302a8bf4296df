package app.dapp.ui;

import dapp.TokenEquivalent;

/** An amount picked for the Send screen, as the token amount with its base-currency value. */
public final class TokenSelection {
    private final TokenEquivalent token;

    public TokenSelection(TokenEquivalent token) {
        this.token = token;
    }

    public final TokenEquivalent getToken() {
        return token;
    }
}
