package app.swap;

import androidx.lifecycle.ViewModel;

import app.display.TextFormatUtils;
import app.swap.estimate.SwapInputState;
import app.swap.estimate.SwapPair;
import app.swap.estimate.SwapQuote;
import app.swap.estimate.SwapWalletState;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import java.math.BigInteger;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import token.Token;

/**
 * The swap screen's view model: the form input, the wallet's balances and assets, the latest
 * quote and the one-off events that the screen handles (token sheets, review, confirm, result).
 */
public final class SwapStateHolder extends ViewModel {
    public final MutableStateFlow inputState = StateFlowKt.MutableStateFlow(new SwapInputState(null, null, null, null, false, false, 0.0f, null));
    /** The same flow as inputState. */
    public final MutableStateFlow state = inputState;
    public final MutableStateFlow walletState = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow quoteState = StateFlowKt.MutableStateFlow(null);
    /** The same flow as quoteState. */
    public final MutableStateFlow quoteHolder = quoteState;
    /** The same flow as quoteState. */
    public final MutableStateFlow quoteLiveData = quoteState;
    /** The payout address of a CEX swap; null sends to the wallet's own address on that chain. */
    public final MutableStateFlow destinationAddress = StateFlowKt.MutableStateFlow(null);
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
    /** The transaction of the swap being sent, once known; completion waits for it. */
    public MApiTransaction pendingTransaction;
    /** Set when completion was asked for before the transaction was known. */
    public boolean completePending;
    public Job quoteJob;
    public long lastCheckMillis;
    /** The same flows, typed, for the quote polling loop. */
    public final MutableStateFlow<SwapInputState> inputCache = inputState;
    public final MutableStateFlow<SwapQuote> quoteCache = quoteState;
    public final MutableStateFlow<SwapInputState> inputFlow = inputState;
    public final MutableStateFlow<SwapQuote> quoteFlow = quoteState;

    /** The input state must have been built before it is read or written. */
    public final void ensureReady() {
        if (inputState.getValue() == null) {
            throw new IllegalStateException("Swap input is not ready");
        }
    }

    private SwapInputState input() {
        return (SwapInputState) inputState.getValue();
    }

    /** The wallet's balance of the token, in its smallest units; zero when unknown. */
    public final BigInteger balanceUnits(Token token) {
        SwapWalletState wallet = (SwapWalletState) walletState.getValue();
        if (token == null || wallet == null) {
            return BigInteger.ZERO;
        }
        BigInteger value = (BigInteger) ((Map) wallet.balances).get(token.getId());
        return value != null ? value : BigInteger.ZERO;
    }

    /** The balance of the send token (or, with receive true, of the receive token). */
    public final BigInteger balance(boolean receive) {
        SwapInputState input = input();
        return balanceUnits(receive ? input.tokenToReceive : input.tokenToSend);
    }

    /** The token's balance as the "max" text of the send field; null without a token. */
    public final String balanceOf(Token token) {
        if (token == null) {
            return null;
        }
        BigInteger amount = balanceUnits(token);
        String symbol = token.getSymbol();
        return TextFormatUtils.formatCurrencyValue(amount, token.getDecimals(), symbol != null ? symbol : "",
                TextFormatUtils.computeFractionDigits(token.getDecimals(), amount), false, false, false, 0);
    }

    /** The part of the send balance as a plain decimal text. */
    private String amountText(Token token, BigInteger units) {
        return new java.math.BigDecimal(units, token.getDecimals()).stripTrailingZeros().toPlainString();
    }

    public final void onMaxClick() {
        SwapInputState input = input();
        Token token = input.tokenToSend;
        if (token == null) {
            return;
        }
        inputState.setValue(SwapInputState.copy(input, null, null, null, amountText(token, balanceUnits(token)), false, true, 0.0f, null, 0xC7));
    }

    public final void onHalfClick() {
        SwapInputState input = input();
        Token token = input.tokenToSend;
        if (token == null) {
            return;
        }
        inputState.setValue(SwapInputState.copy(input, null, null, null, amountText(token, balanceUnits(token).shiftRight(1)), false, false, 0.0f, null, 0xC7));
    }

    /**
     * The amount of the send token in its smallest units: its balance, less the network fee of the
     * current quote when max is asked and the send token is the native coin that pays it.
     */
    public final BigInteger computeAmount(boolean max) {
        SwapInputState input = input();
        Token token = input.tokenToSend;
        BigInteger units = balanceUnits(token);
        SwapQuote quote = (SwapQuote) quoteState.getValue();
        if (max && token != null && token.isNative() && quote != null && quote.fee != null) {
            units = units.subtract(quote.fee);
        }
        return units.signum() < 0 ? BigInteger.ZERO : units;
    }

    /** Sets the send amount back to the computed max amount, keeping the max flag. */
    public final void resetAmount() {
        SwapInputState input = input();
        Token token = input.tokenToSend;
        if (token == null) {
            return;
        }
        inputState.setValue(SwapInputState.copy(input, null, null, null, amountText(token, computeAmount(true)), false, true, 0.0f, null, 0xC7));
    }

    public final void setDestinationAddress(String address) {
        destinationAddress.setValue(address);
    }

    public final void setSendToken(Token token) {
        SwapInputState input = input();
        inputState.setValue(SwapInputState.copy(input, token, balanceOf(token), null, null, false, false, 0.0f, null, 0xFC));
    }

    public final void setReceiveToken(Token token) {
        inputState.setValue(SwapInputState.copy(input(), null, null, token, null, false, false, 0.0f, null, 0xFB));
    }

    @Override
    public void onCleared() {
        Job job = quoteJob;
        if (job != null) {
            job.cancel(null);
        }
        quoteJob = null;
    }

    /**
     * Loads the quote of request for holder (SwapQuoteFetchKt.fetchQuote); suspends, so it returns
     * the SwapQuote or COROUTINE_SUSPENDED.
     */
    public static Object load(SwapStateHolder holder, SwapPair request, Continuation continuation) {
        return SwapQuoteFetchKt.fetchQuote(holder, request, continuation);
    }
}
