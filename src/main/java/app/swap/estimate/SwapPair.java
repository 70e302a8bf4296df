/*
 * Holds one immutable estimate request and derives a few values from its tokens. The main
 * constructor stores the twelve inputs, then computes valid, isFromNative and the from/to aliases.
 * The second constructor takes feeUnavailable from a previous quote only when that quote's request
 * has the same key. equals and hashCode cover exactly the twelve inputs; the derived fields follow
 * from them.
 */
package app.swap.estimate;

import java.math.BigInteger;
import java.util.Objects;

import app.torrerel.air.walletcore.moshi.ApiSwapDexLabel;
import token.Token;
import chains.Chain;

/**
 * One swap estimate request: the account's key, the pair of tokens, the amount in the input
 * token's smallest units and the settings the estimate depends on. nativeBalance is the plain
 * decimal text of the native coin balance, used when the input token pays the network fee.
 */
public final class SwapPair {
    public final String key;
    public final SwapWalletState wallet;
    public final Token tokenIn;
    public final Token tokenOut;
    public final Token nativeToken;
    public final String nativeBalance;
    public final BigInteger amount;
    public final float slippage;
    public final boolean payFeeWithToken;
    public final boolean feeUnavailable;
    public final boolean isFromAmountMax;
    public final ApiSwapDexLabel selectedDex;
    /** Derived like SwapInputState.valid and SwapUiInputState.isFromNative. */
    public final boolean valid;
    public final boolean isFromNative;
    /** tokenIn and tokenOut, under the names the swap screen's handlers read. */
    public final Token from;
    public final Token to;

    public SwapPair(String key, SwapWalletState wallet, Token tokenIn, Token tokenOut, Token nativeToken, String nativeBalance, BigInteger amount, float slippage, boolean payFeeWithToken, boolean feeUnavailable, boolean isFromAmountMax, ApiSwapDexLabel selectedDex) {
        this.key = key;
        this.wallet = wallet;
        this.tokenIn = tokenIn;
        this.tokenOut = tokenOut;
        this.nativeToken = nativeToken;
        this.nativeBalance = nativeBalance;
        this.amount = amount;
        this.slippage = slippage;
        this.payFeeWithToken = payFeeWithToken;
        this.feeUnavailable = feeUnavailable;
        this.isFromAmountMax = isFromAmountMax;
        this.selectedDex = selectedDex;
        this.from = tokenIn;
        this.to = tokenOut;
        // valid is false when either token is missing, or when both are on the same chain and that
        // chain is ton or an EVM chain. Two ton tokens give false, a ton token to a token on
        // another chain gives true, and a tokenIn with a null chain gives true whenever both
        // tokens are set.
        this.valid = tokenIn != null && tokenOut != null
                && !(tokenIn.getChain() != null && tokenIn.getChain() == tokenOut.getChain()
                && (tokenIn.getChain() == Chain.ton || tokenIn.getChain().isEvm()));
        // Reads isNative() of tokenIn's chain, not of the token itself; with no tokenIn or no
        // chain it uses Chain.ton.
        this.isFromNative = (tokenIn != null && tokenIn.getChain() != null ? tokenIn.getChain() : Chain.ton).isNative();
    }

    /** The send token. */
    public final Token getToken() {
        return tokenIn;
    }

    /** A request whose fee flag is carried over from the previous quote of the same key. */
    public SwapPair(String key, SwapWalletState wallet, Token tokenIn, Token tokenOut, Token nativeToken, String nativeBalance, BigInteger amount, float slippage, boolean payFeeWithToken, boolean isFromAmountMax, ApiSwapDexLabel selectedDex, SwapQuote previous) {
        // For a previous quote of key "a" whose outcome has feeUnavailable true, a new request
        // with key "a" gets true and one with key "b" gets false. A null previous quote or a null
        // outcome gives false.
        this(key, wallet, tokenIn, tokenOut, nativeToken, nativeBalance, amount, slippage, payFeeWithToken,
                previous != null && previous.outcome != null && Objects.equals(key, previous.request.key) && previous.outcome.feeUnavailable,
                isFromAmountMax, selectedDex);
    }

    /**
     * Same value as getToken() and the from field.
     */
    public final Token getTokenToSend() {
        return tokenIn;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwapPair)) {
            return false;
        }
        SwapPair pair = (SwapPair) other;
        return Objects.equals(key, pair.key) && Objects.equals(wallet, pair.wallet)
                && Objects.equals(tokenIn, pair.tokenIn) && Objects.equals(tokenOut, pair.tokenOut)
                && Objects.equals(nativeToken, pair.nativeToken) && Objects.equals(nativeBalance, pair.nativeBalance)
                && Objects.equals(amount, pair.amount) && Float.compare(slippage, pair.slippage) == 0
                && payFeeWithToken == pair.payFeeWithToken && feeUnavailable == pair.feeUnavailable
                && isFromAmountMax == pair.isFromAmountMax && Objects.equals(selectedDex, pair.selectedDex);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key, wallet, tokenIn, tokenOut, nativeToken, nativeBalance, amount, slippage,
                payFeeWithToken, feeUnavailable, isFromAmountMax, selectedDex);
    }

    @Override
    public final String toString() {
        // Leaves out wallet, nativeToken and nativeBalance.
        return "SwapPair(key=" + key + ", tokenIn=" + tokenIn + ", tokenOut=" + tokenOut + ", amount=" + amount
                + ", slippage=" + slippage + ", payFeeWithToken=" + payFeeWithToken + ", feeUnavailable="
                + feeUnavailable + ", isFromAmountMax=" + isFromAmountMax + ", selectedDex=" + selectedDex + ")";
    }
}
