/*
 * Holds one immutable snapshot of what the user entered for a swap: the two tokens, the amount
 * text with its max and reverse flags, the slippage and the chosen DEX label. The constructor
 * stores these and derives one valid flag from the token pair. copy builds a new snapshot from an
 * existing one plus replacement values, so every edit goes back through the constructor and valid
 * is recomputed.
 */
package app.swap.estimate;

import chains.Chain;

import app.torrerel.air.walletcore.moshi.ApiSwapDexLabel;
import token.Token;

import app.display.ColorMath;

import kotlin.jvm.internal.Intrinsics;

public final class SwapInputState {
    public final Token tokenToSend;
    public final String tokenToSendMaxAmount;
    public final Token tokenToReceive;
    public final String amount;
    public final boolean reverse;
    public final boolean isFromAmountMax;
    public final float slippage;
    public final ApiSwapDexLabel selectedDex;
    /**
     * Computed in the constructor from tokenToSend and tokenToReceive alone; no other field
     * affects it.
     */
    public final boolean valid;

    public SwapInputState(Token tokenToSend, String tokenToSendMaxAmount, Token tokenToReceive, String amount, boolean reverse, boolean isFromAmountMax, float slippage, ApiSwapDexLabel selectedDex) {
        this.tokenToSend = tokenToSend;
        this.tokenToSendMaxAmount = tokenToSendMaxAmount;
        this.tokenToReceive = tokenToReceive;
        this.amount = amount;
        this.reverse = reverse;
        this.isFromAmountMax = isFromAmountMax;
        this.slippage = slippage;
        this.selectedDex = selectedDex;
        // With both tokens set, valid (a CEX swap) unless they share a chain with a DEX: TON or an EVM chain
        boolean isValid = false;
        // Worked cases: both tokens on Chain.ton sets the flag and the flip turns it false. Tokens
        // on two different chains skip the inner branch and end true. A send token whose
        // getChain() is null also ends true, because the null check keeps the inner branch from
        // running.
        if (tokenToSend != null && tokenToReceive != null) {
            if (tokenToSend.getChain() != null && tokenToSend.getChain() == tokenToReceive.getChain()) {
                Chain chain = tokenToSend.getChain();
                if (chain != null && (chain == Chain.ton || chain.isEvm())) {
                    isValid = true;
                }
            }
            // Flips the flag, so a shared chain with a DEX ends false and every other pair ends
            // true; with either token null the flip is skipped and valid stays false.
            isValid ^= true;
        }
        this.valid = isValid;
    }

    /** The send token. */
    public final Token getToken() {
        return tokenToSend;
    }

    /**
     * Each bit of mask stands for one field in parameter order, from 1 for tokenToSend up to 0x80
     * for selectedDex. A set bit keeps that field from original and ignores the argument; a clear
     * bit takes the argument. For example, mask 0x48 keeps original.amount and original.slippage
     * and replaces the other six, mask 0xFF reproduces original field for field, and mask 0 uses
     * only the arguments.
     */
    public static SwapInputState copy(SwapInputState original, Token tokenToSend, String tokenToSendMaxAmount, Token tokenToReceive, String amount, boolean reverse, boolean isFromAmountMax, float slippage, ApiSwapDexLabel selectedDex, int mask) {
        Token newTokenToSend = (mask & 1) != 0 ? original.tokenToSend : tokenToSend;
        String newTokenToSendMaxAmount = (mask & 2) != 0 ? original.tokenToSendMaxAmount : tokenToSendMaxAmount;
        Token newTokenToReceive = (mask & 4) != 0 ? original.tokenToReceive : tokenToReceive;
        String newAmount = (mask & 8) != 0 ? original.amount : amount;
        boolean newReverse = (mask & 0x10) != 0 ? original.reverse : reverse;
        boolean newIsFromAmountMax = (mask & 0x20) != 0 ? original.isFromAmountMax : isFromAmountMax;
        float newSlippage = (mask & 0x40) != 0 ? original.slippage : slippage;
        ApiSwapDexLabel newSelectedDex = (mask & 0x80) != 0 ? original.selectedDex : selectedDex;
        // Building through the constructor rather than copying fields means valid is re-derived
        // for the new token pair.
        return new SwapInputState(
                newTokenToSend,
                newTokenToSendMaxAmount,
                newTokenToReceive,
                newAmount,
                newReverse,
                newIsFromAmountMax,
                newSlippage,
                newSelectedDex);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // valid is not compared because it is derived from the two token fields compared below.
        if (!(other instanceof SwapInputState)) return false;

        SwapInputState that = (SwapInputState) other;

        if (!Intrinsics.areEqual(tokenToSend, that.tokenToSend)) return false;
        if (!Intrinsics.areEqual(tokenToSendMaxAmount, that.tokenToSendMaxAmount)) return false;
        if (!Intrinsics.areEqual(tokenToReceive, that.tokenToReceive)) return false;
        if (!Intrinsics.areEqual(amount, that.amount)) return false;
        if (reverse != that.reverse) return false;
        if (isFromAmountMax != that.isFromAmountMax) return false;
        // Float.compare is used instead of != so that two NaN slippages count as equal, while 0.0
        // and -0.0 count as different.
        if (Float.compare(slippage, that.slippage) != 0) return false;
        return selectedDex == that.selectedDex;
    }

    @Override
    public final int hashCode() {
        // Combines the same eight fields that equals compares, in the same order, with 31 as the
        // multiplier; a null reference contributes 0.
        int result = tokenToSend == null ? 0 : tokenToSend.hashCode();
        result *= 31;
        result += tokenToSendMaxAmount == null ? 0 : tokenToSendMaxAmount.hashCode();
        result *= 31;
        result += tokenToReceive == null ? 0 : tokenToReceive.hashCode();
        result *= 31;
        result += amount == null ? 0 : amount.hashCode();
        result *= 31;
        result = ColorMath.mixBoolean(result, 31, reverse);
        result = ColorMath.mixBoolean(result, 31, isFromAmountMax);
        result = ColorMath.mixFloat(slippage, result, 31);
        result += selectedDex != null ? selectedDex.hashCode() : 0;
        return result;
    }

    @Override
    public final String toString() {
        // Prints the eight inputs only; valid does not appear.
        return "SwapInputState(tokenToSend=" + tokenToSend +
                ", tokenToSendMaxAmount=" + tokenToSendMaxAmount +
                ", tokenToReceive=" + tokenToReceive +
                ", amount=" + amount +
                ", reverse=" + reverse +
                ", isFromAmountMax=" + isFromAmountMax +
                ", slippage=" + slippage +
                ", selectedDex=" + selectedDex +
                ")";
    }
}
