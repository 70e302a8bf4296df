package app.dapp.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import app.torrerel.air.walletcore.moshi.ApiTokenWithPrice;
import chains.Chain;
import currency.Currency2;
import dapp.TokenAmount;
import dapp.TokenEquivalent;
import token.Amount;
import token.Token;

/**
 * The Send screen's state once the token, its chain's coin (which pays the fee) and the base
 * currency are known. Holds the whole balance ([fromToken]) and the amount typed ([toToken]),
 * each as the token amount with its value in the base currency.
 */
public final class SwapUiStateReady extends SwapUiState {
    public final ApiTokenWithPrice token;
    public final Chain chain;
    public final ApiTokenWithPrice nativeToken;
    public final Currency2 currency;
    /** The wallet's whole balance of the token; zero when it holds none. */
    public final TokenEquivalent fromToken;
    /** The amount typed, read in the base currency when the input is reversed; null while it doesn't parse. */
    public final TokenEquivalent toToken;

    public SwapUiStateReady(SwapWalletState walletState, SwapInputState inputState, ApiTokenWithPrice token, Chain chain, ApiTokenWithPrice nativeToken, Currency2 currency) {
        super(walletState, inputState);
        this.token = token;
        this.chain = chain;
        this.nativeToken = nativeToken;
        this.currency = currency;
        Token asset = new Amount(token.slug, token.name, token.symbol, token.decimals, chain, token.tokenAddress, token.image);
        BigDecimal price = BigDecimal.valueOf(token.price);
        Object balance = walletState.balances.get(token.slug);
        this.fromToken = equivalent(price, asset, balance instanceof BigInteger ? (BigInteger) balance : BigInteger.ZERO, currency);
        BigDecimal typed = parse(inputState.amount);
        if (typed == null) {
            this.toToken = null;
        } else if (inputState.reversed) {
            // A value in the currency becomes token units at the current price; with no price it
            // is worth no tokens.
            BigDecimal tokens = price.signum() == 0 ? BigDecimal.ZERO : typed.divide(price, token.decimals, RoundingMode.DOWN);
            this.toToken = equivalent(price, asset, tokens.movePointRight(token.decimals).setScale(0, RoundingMode.DOWN).toBigInteger(), currency);
        } else {
            this.toToken = equivalent(price, asset, typed.movePointRight(token.decimals).setScale(0, RoundingMode.DOWN).toBigInteger(), currency);
        }
    }

    /** units of the token with their value at price, in the currency's smallest units (rounded down). */
    private static TokenEquivalent equivalent(BigDecimal price, Token asset, BigInteger units, Currency2 currency) {
        int decimals = asset.getDecimals();
        BigInteger value = new BigDecimal(units, decimals).multiply(price).movePointRight(currency.getDecimals()).setScale(0, RoundingMode.DOWN).toBigInteger();
        return new TokenEquivalent(price, asset, new TokenAmount(decimals, units), currency, new TokenAmount(currency.getDecimals(), value));
    }

    /** The amount text as a number ("1,5" reads as 1.5); null when it is empty or not a number. */
    private static BigDecimal parse(String text) {
        String plain = text.trim().replace(',', '.');
        if (plain.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(plain);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
