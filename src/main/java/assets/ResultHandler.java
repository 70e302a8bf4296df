package assets;

import java.math.BigInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import wallet.TokenBalance;

/**
 * One-argument callbacks of the assets screen, chosen by kind. 19 and 20 are token list filters
 * (TokensController.applyFilter): 19 keeps every token, 20 only the tokens with a balance. 22
 * takes the answer to setCollectiblesActive, which asks for nothing more.
 */
public final class ResultHandler implements Function1 {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 19:
                return Boolean.TRUE;
            case 20: {
                BigInteger amount = ((TokenBalance) value).amountValue;
                return Boolean.valueOf(amount != null && amount.signum() != 0);
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
