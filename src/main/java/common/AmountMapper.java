package common;

import token.Amount;
import wallet.TokenInfo;

/** Turns the wallet's tokens into the assets the swap screen offers. */
public final class AmountMapper {

    private AmountMapper() {
    }

    /** The swap asset for token: its slug as id, and its chain, contract address and image. */
    public static Amount toAmount(TokenInfo token) {
        return new Amount(token.slug, token.name, token.symbol, token.decimals, token.getBlockchain(), token.address, token.image);
    }
}
