/*
 * Derives what the swap screen needs from one wallet snapshot and one input snapshot: the counter
 * asset on the send token's chain, whether an address exists there, reverse and DEX display flags,
 * the amount in integer units, a cache key and two balances. Everything is computed once in the
 * constructor from those two arguments, so equals and hashCode look only at wallet and input. A
 * reverse flag takes effect only for inputs that are not valid; for valid inputs the amount is
 * dropped instead.
 */
package app.swap.estimate;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.Map;

import chains.Chain;

import token.Amount;
import app.torrerel.air.walletcore.moshi.ApiSwapDexLabel;
import token.Token;

import kotlin.jvm.internal.Intrinsics;

public final class SwapUiInputState {
    public final SwapWalletState wallet;
    public final SwapInputState input;

    public final Token fromToken;
    public final Amount counterAsset;
    public final Token toToken;
    public final boolean hasFromChainAddress;
    public final float slippage;
    public final ApiSwapDexLabel selectedDex;
    public final boolean valid;
    public final boolean isFromNative;
    public final boolean isReverseSwap;
    public final QuoteDisplayState dexVisibility;
    public final String amount;
    public final BigInteger amountUnits;
    public final String cacheKey;

    public final BigInteger fromBalance;
    public final BigInteger toBalance;

    public SwapUiInputState(SwapWalletState wallet, SwapInputState input) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Object balances = wallet.balances;
        Intrinsics.checkNotNullParameter(input, "input");

        this.wallet = wallet;
        this.input = input;
        this.fromToken = input.tokenToSend;
        LinkedHashMap assetsById = wallet.assetsById;

        String str = null;
        Chain fromChain;
        String fromChainId;
        if (this.fromToken != null && (fromChain = this.fromToken.getChain()) != null) {
            fromChainId = fromChain.getNativeSlug();
        } else {
            fromChainId = null;
        }
        // The key is the native slug of the send token's chain, or null when there is no send
        // token or chain. A missing entry leaves counterAsset null, which later makes toBalance
        // zero.
        this.counterAsset = (Amount) assetsById.get(fromChainId);
        this.toToken = input.tokenToReceive;
        this.hasFromChainAddress = wallet.hasAddressOn(
                this.fromToken != null
                        ? this.fromToken.getChain()
                        : null);
        wallet.hasAddressOn(
                toToken != null ? toToken.getChain() : null);
        this.slippage = input.slippage;
        this.selectedDex = input.selectedDex;
        boolean valid = input.valid;
        this.valid = valid;
        Chain nativeChain;
        // Falls back to Chain.ton when there is no send token or its chain is null, so in that
        // case isFromNative reports TON's isNative().
        if (this.fromToken == null || (nativeChain = this.fromToken.getChain()) == null) {
            nativeChain = Chain.ton;
        }
        this.isFromNative = nativeChain.isNative();
        boolean reverse = input.reverse;
        // reverse=true with valid=true gives false here; the amount below is set to null instead.
        boolean isReverseSwap = reverse && !valid;
        this.isReverseSwap = isReverseSwap;
        // GONE when the wallet has no address on the send token's chain; otherwise CEX for valid
        // inputs and VISIBLE for the rest.
        this.dexVisibility = wallet.hasAddressOn(this.fromToken != null ? this.fromToken.getChain() : null)
                ? (valid ? QuoteDisplayState.CEX : QuoteDisplayState.VISIBLE)
                : QuoteDisplayState.GONE;
        this.amount = (reverse && valid) ? null : input.amount;

        // The amount is read in the receive token's decimals for a reverse swap and in the send
        // token's decimals otherwise.
        Token decToken = isReverseSwap ? toToken : this.fromToken;
        BigInteger parsedAmount;
        if (decToken != null) {
            int decimals = decToken.getDecimals();
            if (this.amount != null) {
                try {
                    // Shifts the decimal point right by the token's decimals and truncates any
                    // remaining fraction: "1.5" with 9 decimals gives 1500000000, and
                    // "0.0000000015" with 9 gives 1. Text that BigDecimal cannot parse, such as
                    // "abc", leaves amountUnits null.
                    parsedAmount = new BigDecimal(this.amount)
                            .movePointRight(decimals)
                            .toBigInteger();
                } catch (NumberFormatException | ArithmeticException ex) {
                    parsedAmount = null;
                }
            } else {
                parsedAmount = null;
            }
        } else {
            parsedAmount = null;
        }
        this.amountUnits = parsedAmount;

        // Joins the send id, the receive id, the amount and the reverse flag with underscores,
        // e.g. "A_B_1.5_false"; any null piece is written as the text null.
        this.cacheKey =
                ((this.fromToken != null
                        ? this.fromToken.getId()
                        : null) +
                        "_" +
                        (toToken != null
                                ? toToken.getId()
                                : str) +
                        "_" + this.amount + "_" + isReverseSwap);

        BigInteger fromBal;
        BigInteger toBal;
        // Balances are looked up by token id; no send token or no entry gives zero.
        this.fromBalance =
                (this.fromToken != null && (fromBal = (BigInteger) ((Map) balances).get(this.fromToken.getId())) != null)
                        ? fromBal
                        : BigInteger.ZERO;
        // Looked up by the counter asset's id rather than by toToken's id; zero when counterAsset
        // is null or has no balance entry.
        this.toBalance = (this.counterAsset != null && (toBal = (BigInteger) ((Map) balances).get(this.counterAsset.id)) != null)
                ? toBal
                : BigInteger.ZERO;

        // a reverse swap and a valid input must not hold together
        if (isReverseSwap && valid) {
            throw new IllegalStateException();
        }
    }

    /** The reverse flag of the input. */
    public final boolean getReverse() {
        // This is the raw input flag, so it can be true while isReverseSwap is false, namely when
        // the input is valid.
        return input.reverse;
    }

    @Override
    public final boolean equals(Object other) {
        // Only the two constructor arguments are compared, since every other field is derived from
        // them.
        if (this == other) return true;
        if (!(other instanceof SwapUiInputState)) return false;
        SwapUiInputState that = (SwapUiInputState) other;
        if (!Intrinsics.areEqual(wallet, that.wallet)) return false;
        return Intrinsics.areEqual(input, that.input);
    }

    @Override
    public final int hashCode() {
        int result = wallet.hashCode();
        result *= 31;
        result += input.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SwapUiInputState(wallet=" + wallet + ", input=" + input + ")";
    }
}
