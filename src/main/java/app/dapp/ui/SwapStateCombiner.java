/*
 * Builds derived swap-screen state from four inputs, the fourth being a coroutine continuation
 * that is only cast. With kind 0 it merges wallet state, input state and the token price table
 * into a ready state or an error state, using the SwapViewModel companion as receiver. With any
 * other kind it turns the UI input, the latest quote and a gate into a SwapPanelState. That state
 * holds a status chosen by an ordered chain of checks, where the first failing check wins, plus
 * button states for the from and to sides. A SwapStateHolder serves as receiver for balances and
 * the current quote.
 */
package app.dapp.ui;

import app.torrerel.air.walletcore.moshi.ApiTokenWithPrice;
import app.torrerel.air.walletcore.moshi.MApiSwapEstimateResponse;

import activity.Tokens;
import app.core.MapUtilsKt;
import app.display.TextFormatUtils;
import app.swap.SwapButtonState;
import app.swap.SwapEnumMaps;
import app.swap.SwapGate;
import app.swap.SwapPanelState;
import app.swap.SwapStateHolder;
import app.swap.SwapStatus;
import app.swap.SwapStatusKind;
import app.swap.estimate.SwapQuote;
import app.swap.estimate.SwapPair;
import app.swap.estimate.SwapUiInputState;
import app.wallet.ApiBridge;
import app.torrerel.air.walletcore.moshi.DieselStatus;
import token.Token;
import token.Amount;
import currency.Currency2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import localization.Strings;
import chains.Chain;
import wallet.ErrorCode;

import java.math.BigInteger;
import java.util.Map;
import java.util.Set;

public final class SwapStateCombiner extends kotlin.jvm.internal.AdaptedFunctionReference implements Function4 {
    /**
     * Chosen at construction and read on each invoke to pick one of the two combiners; any value
     * other than 0 selects the panel combiner.
     */
    public final int kind;

    public SwapStateCombiner(int arity, Object receiver, Class owner, String name, String signature, int kind) {
        // The superclass always receives 4 as its last argument, whatever kind is.
        super(arity, receiver, owner, name, signature, 4);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0: {
                SwapWalletState walletState = (SwapWalletState) arg1;
                SwapInputState inputState = (SwapInputState) arg2;
                Tokens tokens = (Tokens) arg3;
                Continuation continuation = (Continuation) arg4;
                SwapViewModel.Companion companion = (SwapViewModel.Companion) receiver;
                // getClass here only forces a null check on the receiver; the companion is not
                // used after it.
                companion.getClass();
                Intrinsics.checkNotNullParameter(walletState, "walletState");
                Intrinsics.checkNotNullParameter(inputState, "inputState");
                // Without a token table nothing can be priced, so the error state carries neither
                // a token price nor a currency.
                if (tokens == null) {
                    return new SwapUiStateError(walletState, inputState, null, null);
                }
                Map tokenMap = tokens.tokens;
                // The selected token is looked up by inputState.tokenKey. A missing entry gives an
                // error state with the base currency but no price.
                ApiTokenWithPrice price = (ApiTokenWithPrice) tokenMap.get(inputState.tokenKey);
                if (price == null) {
                    Currency2 currency = ApiBridge.baseCurrency;
                    return new SwapUiStateError(walletState, inputState, null, currency);
                }
                // A priced token without a chain still gives an error state, which keeps the price
                // found so far.
                Chain chain = price.chain();
                if (chain == null) {
                    Currency2 currency = ApiBridge.baseCurrency;
                    return new SwapUiStateError(walletState, inputState, price, currency);
                }
                // The chain's native token must also be present in the table, looked up by its
                // native slug; a missing entry gives an error state as well.
                ApiTokenWithPrice nativePrice = (ApiTokenWithPrice) tokenMap.get(chain.nativeSlug());
                if (nativePrice == null) {
                    Currency2 currency = ApiBridge.baseCurrency;
                    return new SwapUiStateError(walletState, inputState, price, currency);
                }
                Currency2 currency = ApiBridge.baseCurrency;
                // Only the ready path requires a base currency: checkNotNull throws
                // NullPointerException when it is null, while the error states above accept null.
                Intrinsics.checkNotNull(currency);
                return new SwapUiStateReady(walletState, inputState, price, chain, nativePrice, currency);
            }
            default: {
                SwapUiInputState uiInput = (SwapUiInputState) arg1;
                SwapQuote quote = (SwapQuote) arg2;
                SwapGate gate = (SwapGate) arg3;
                Continuation continuation = (Continuation) arg4;
                SwapStateHolder stateHolder = (SwapStateHolder) receiver;
                stateHolder.getClass();
                // When the gate says skip, the status is an empty SwapStatus and every check below
                // is bypassed. The button states are still computed after statusBlock.
                boolean skip = gate.skip;
                SwapStatusKind notEnoughToken = SwapStatusKind.NotEnoughToken;
                SwapStatusKind moreThanMax = SwapStatusKind.MoreThanMaxCex;
                SwapStatusKind lessThanMin = SwapStatusKind.LessThanMinCex;
                SwapStatus status;
                // Each path assigns status exactly once. break statusBlock leaves the fee checks
                // early so that the Ready assignment after them does not overwrite the status
                // already set.
                statusBlock: {
                    if (skip) {
                        status = new SwapStatus();
                    } else {
                        Token fromToken = uiInput.fromToken;
                        Amount input = uiInput.counterAsset;
                        boolean hasFromChainAddress = uiInput.hasFromChainAddress;
                        SwapStatusKind waitToken = SwapStatusKind.WaitToken;
                        // Checks run in a fixed order: both tokens, a non-zero amount, a quote
                        // that matches the input, the exchange minimum and maximum, a quote error,
                        // the source balance and then the fee. The status is Ready only when all
                        // of them pass.
                        if (fromToken == null) {
                            Object strings = Strings.instance;
                            String text = Strings.get("Select Token");
                            status = new SwapStatus(waitToken, text);
                        } else {
                            Token toToken = uiInput.toToken;
                            if (toToken == null) {
                                Object strings = Strings.instance;
                                String text = Strings.get("Select Token");
                                status = new SwapStatus(waitToken, text);
                            } else {
                                BigInteger amountUnits = uiInput.amountUnits;
                                SwapStatusKind waitAmount = SwapStatusKind.WaitAmount;
                                // A null amount and an amount of exactly zero units both give
                                // WaitAmount with the same prompt.
                                if (amountUnits == null) {
                                    Object strings = Strings.instance;
                                    String text = Strings.get("Enter Amount");
                                    status = new SwapStatus(waitAmount, text);
                                } else {
                                    BigInteger zero = BigInteger.ZERO;
                                    if (amountUnits.equals(zero)) {
                                        Object strings = Strings.instance;
                                        String text = Strings.get("Enter Amount");
                                        status = new SwapStatus(waitAmount, text);
                                    } else {
                                        SwapStatusKind waitNetwork = SwapStatusKind.WaitNetwork;
                                        // With no quote yet, a connected bridge gives an empty
                                        // status and a disconnected one gives WaitNetwork.
                                        if (quote == null) {
                                            ApiBridge bridge = ApiBridge.instance;
                                            if (ApiBridge.isConnected()) {
                                                status = new SwapStatus();
                                            } else {
                                                Object strings = Strings.instance;
                                                String text = Strings.get("Waiting for Network");
                                                status = new SwapStatus(waitNetwork, text);
                                            }
                                        } else {
                                            BigInteger inputRaw = quote.inputRaw;
                                            SwapPair request = quote.getRequest;
                                            // A quote whose request key differs from the input's
                                            // cacheKey was made for other input, so it is not
                                            // judged and the status stays empty. The same mismatch
                                            // marks a button stale further down.
                                            if (!Intrinsics.areEqual(request.key, uiInput.cacheKey)) {
                                                status = new SwapStatus();
                                            } else {
                                                BigInteger inputAmount;
                                                // A null inputRaw counts as zero in the limit
                                                // checks, so with cexMinRaw of 5 and no inputRaw the
                                                // status is LessThanMinCex.
                                                if (inputRaw == null) {
                                                    inputAmount = zero;
                                                } else {
                                                    inputAmount = inputRaw;
                                                }
                                                BigInteger cexMin = quote.cexMinRaw;
                                                String errorText = "";
                                                // The minimum message fills %value% in the
                                                // "$min_value" string with the minimum, formatted
                                                // with the from token's decimals and symbol; a null
                                                // symbol becomes an empty string.
                                                if (cexMin != null && inputAmount.compareTo(cexMin) < 0) {
                                                    Object strings = Strings.instance;
                                                    String template = Strings.get("$min_value");
                                                    BigInteger minValue = quote.cexMinRaw;
                                                    int decimals = fromToken.decimals();
                                                    String symbol = fromToken.symbol();
                                                    String text = template.replace("%value%",
                                                            TextFormatUtils.formatCurrencyValue(minValue, decimals,
                                                                    symbol == null ? "" : symbol, fromToken.decimals(),
                                                                    false, false, false, 112));
                                                    status = new SwapStatus(lessThanMin, text);
                                                } else {
                                                    BigInteger cexMax = quote.cexMaxRaw;
                                                    // The maximum is checked only after the minimum
                                                    // passes. For example, an input of 1200 against a
                                                    // cexMaxRaw of 1000 gives MoreThanMaxCex with "Max"
                                                    // and the formatted maximum.
                                                    if (cexMax != null && inputAmount.compareTo(cexMax) > 0) {
                                                        Object strings = Strings.instance;
                                                        int decimals = fromToken.decimals();
                                                        String symbol = fromToken.symbol();
                                                        String text = Strings.format("Max %1$@",
                                                                MapUtilsKt.argsOf(TextFormatUtils.formatCurrencyValue(cexMax,
                                                                        decimals, symbol == null ? "" : symbol,
                                                                        fromToken.decimals(), false, false, false, 112)));
                                                        status = new SwapStatus(moreThanMax, text);
                                                    } else {
                                                        ErrorCode error = quote.error;
                                                        if (error != null) {
                                                            // The error is first mapped through
                                                            // SwapEnumMaps.errorCodeIndex. Only mapped index 5
                                                            // gives WaitNetwork, and every other error becomes
                                                            // an Error status whose text is picked from the raw
                                                            // ordinal below.
                                                            switch (SwapEnumMaps.errorCodeIndex[error.ordinal()]) {
                                                                case 5: {
                                                                    Object strings = Strings.instance;
                                                                    String text = Strings.get("Waiting for Network");
                                                                    status = new SwapStatus(waitNetwork, text);
                                                                    break;
                                                                }
                                                                default: {
                                                                    int ordinal = error.ordinal();
                                                                    String message;
                                                                    messageBlock: {
                                                                        // Leaving this block uses errorText instead of the error's own message
                                                                        fallbackBlock: {
                                                                            // Ordinals 33, 18 and 19 go on to error.message(),
                                                                            // while 17 and any other ordinal set errorText and
                                                                            // leave early.
                                                                            if (ordinal != 33) {
                                                                                switch (ordinal) {
                                                                                    case 17: {
                                                                                        // For ordinal 17, the wallet's balance of the
                                                                                        // request's input token (null as zero) is compared
                                                                                        // with inputRaw, or with the request amount when
                                                                                        // inputRaw is null. If the balance covers it and the
                                                                                        // from chain has an address, the text names the
                                                                                        // input asset's symbol when one is known. In every
                                                                                        // other case the text is the generic
                                                                                        // insufficient-balance string.
                                                                                        BigInteger balance = (BigInteger) ((Map) request.wallet.balances)
                                                                                                .get(request.tokenIn.getId());
                                                                                        if ((balance != null ? balance : zero)
                                                                                                .compareTo(inputRaw == null ? request.amount : inputRaw)
                                                                                                >= 0 && hasFromChainAddress) {
                                                                                            if (input != null) {
                                                                                                String symbol = input.symbol;
                                                                                                if (symbol != null) {
                                                                                                    Object strings = Strings.instance;
                                                                                                    errorText = Strings.format("Insufficient %1$@ Balance",
                                                                                                            MapUtilsKt.argsOf(symbol));
                                                                                                    break fallbackBlock;
                                                                                                }
                                                                                            }
                                                                                            Object strings = Strings.instance;
                                                                                            errorText = Strings.get("Insufficient Balance");
                                                                                            break fallbackBlock;
                                                                                        }
                                                                                        Object strings = Strings.instance;
                                                                                        errorText = Strings.get("Insufficient Balance");
                                                                                        break fallbackBlock;
                                                                                    }
                                                                                    case 18:
                                                                                    case 19:
                                                                                        break;
                                                                                    default: {
                                                                                        Object strings = Strings.instance;
                                                                                        errorText = Strings.get("Error");
                                                                                        break fallbackBlock;
                                                                                    }
                                                                                }
                                                                            }
                                                                            // If message() returns null, message falls back to
                                                                            // errorText, which no branch on this path has set,
                                                                            // so it keeps its initial value.
                                                                            message = error.message();
                                                                            if (message != null) {
                                                                                break messageBlock;
                                                                            }
                                                                        }
                                                                        message = errorText;
                                                                    }
                                                                    status = new SwapStatus(SwapStatusKind.Error, message);
                                                                    break;
                                                                }
                                                            }
                                                        } else if (inputAmount.compareTo(stateHolder.balance(false)) > 0 && hasFromChainAddress) {
                                                            Object strings = Strings.instance;
                                                            String text = Strings.get("Insufficient Balance");
                                                            status = new SwapStatus(notEnoughToken, text);
                                                        } else {
                                                            BigInteger fee = quote.fee;
                                                            // The fee check compares quote.fee (null as zero)
                                                            // against uiInput.toBalance, and again it applies
                                                            // only when the from chain has an address.
                                                            if ((fee == null ? zero : fee).compareTo(uiInput.toBalance) > 0
                                                                    && hasFromChainAddress) {
                                                                boolean isNative = request.isFromNative;
                                                                SwapStatusKind notEnoughNative = SwapStatusKind.NotEnoughNativeToken;
                                                                // When the request does not start from the native
                                                                // token, a fee above that balance gives
                                                                // NotEnoughNativeToken at once, naming the input
                                                                // symbol when it is known.
                                                                if (!isNative) {
                                                                    String symbol;
                                                                    String text;
                                                                    if (input != null && (symbol = input.symbol) != null) {
                                                                        Object strings = Strings.instance;
                                                                        text = Strings.format("Insufficient %1$@ Balance",
                                                                                MapUtilsKt.argsOf(symbol));
                                                                    } else {
                                                                        Object strings = Strings.instance;
                                                                        text = Strings.get("Insufficient Balance");
                                                                    }
                                                                    status = new SwapStatus(notEnoughNative, text);
                                                                    break statusBlock;
                                                                }
                                                                // For native-source requests the diesel status comes
                                                                // from the holder's current quote, not from the
                                                                // quote argument; a missing quote or dex estimate
                                                                // counts as having no status.
                                                                SwapQuote currentQuote = (SwapQuote) stateHolder.quoteHolder.getValue();
                                                                MApiSwapEstimateResponse estimate;
                                                                DieselStatus dieselStatus;
                                                                if (currentQuote != null && (estimate = currentQuote.dex) != null) {
                                                                    dieselStatus = estimate.dieselStatus;
                                                                } else {
                                                                    dieselStatus = null;
                                                                }
                                                                // A previous fee that is still pending gives
                                                                // PendingPreviousDiesel before the balance is
                                                                // consulted.
                                                                if (dieselStatus == DieselStatus.PENDING_PREVIOUS) {
                                                                    Object strings = Strings.instance;
                                                                    String text = Strings.get("Pending previous fee");
                                                                    SwapStatusKind pendingKind = SwapStatusKind.PendingPreviousDiesel;
                                                                    status = new SwapStatus(pendingKind, text);
                                                                    break statusBlock;
                                                                }
                                                                // A zero balance then gives NotEnoughNativeToken.
                                                                // With a positive balance the fee check falls
                                                                // through to Ready.
                                                                if (stateHolder.balance(false).equals(zero)) {
                                                                    Object strings = Strings.instance;
                                                                    String text = Strings.get("Insufficient Balance");
                                                                    status = new SwapStatus(notEnoughNative, text);
                                                                    break statusBlock;
                                                                }
                                                            }
                                                            // The Ready text names both symbols and uses an
                                                            // empty string for either one that is null.
                                                            Object strings = Strings.instance;
                                                            String fromSymbol = fromToken.symbol();
                                                            String from = fromSymbol == null ? "" : fromSymbol;
                                                            String toSymbol = toToken.symbol();
                                                            String text = Strings.format("Swap %1$@ to %2$@",
                                                                    kotlin.collections.CollectionsKt.listOf(new String[]{from, toSymbol == null ? "" : toSymbol}));
                                                            SwapStatusKind readyKind = SwapStatusKind.Ready;
                                                            status = new SwapStatus(readyKind, text);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String amount = uiInput.amount;
                boolean isReverseSwap = uiInput.isReverseSwap;
                SwapStatusKind statusKind;
                boolean highlight;
                // Highlighting is on when amount text exists but did not parse to units, or when
                // the status is NotEnoughToken, LessThanMinCex or MoreThanMaxCex. For example,
                // non-empty text with null amountUnits is highlighted even when the status is
                // empty.
                if ((amount == null || amount.length() == 0 || uiInput.amountUnits != null)
                        && (statusKind = status.kind) != notEnoughToken && statusKind != lessThanMin
                        && statusKind != moreThanMax) {
                    highlight = false;
                } else {
                    highlight = true;
                }
                // Tracing both cases shows that the from button always receives the highlight. The
                // stale flag lands on the to button normally and on the from button when
                // isReverseSwap is set.
                boolean firstHighlighted = highlight && !isReverseSwap;
                SwapButtonState firstButton = new SwapButtonState(firstHighlighted, false);
                // Stale when there is no quote or when the quote's request key no longer matches
                // the input's cacheKey.
                boolean stale = quote != null ? !Intrinsics.areEqual(quote.getRequest.key, uiInput.cacheKey) : true;
                boolean secondHighlighted = highlight && isReverseSwap;
                SwapButtonState secondButton = new SwapButtonState(secondHighlighted, stale);
                SwapButtonState fromButton = !isReverseSwap ? firstButton : secondButton;
                SwapButtonState toButton = !isReverseSwap ? secondButton : firstButton;
                return new SwapPanelState(fromButton, toButton, status);
            }
        }
    }
}
