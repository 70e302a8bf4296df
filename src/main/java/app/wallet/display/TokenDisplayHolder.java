package app.wallet.display;

import kotlin.jvm.functions.Function1;

import wallet.TokenBalance;

/**
 * A row that shows one token balance. A tap (ActionClickListener kind 1) hands the bound token to
 * callback; nothing happens while no token is bound or no callback is set.
 */
public final class TokenDisplayHolder {
    public TokenBalance token;
    public Function1 callback;

    public TokenDisplayHolder(Function1 callback) {
        this.callback = callback;
    }
}
