package app.ui.tabs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import wallet.TokenInfo;

/** The picker's result for a SelectTokenScreen: kind 0 makes the picked token the selected one. */
public final class TokenSelectedCallback implements Function1 {
    public final SelectTokenScreen screen;
    public final int kind;

    public TokenSelectedCallback(SelectTokenScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object token) {
        screen.selectToken((TokenInfo) token);
        return Unit.INSTANCE;
    }
}
