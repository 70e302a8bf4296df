/*
 * Handles taps on the swap screen, with index choosing the action. The actions are opening the
 * send-token picker, the max and half amount shortcuts, a notice that reversing is blocked,
 * toggling the details panel, clearing the destination address, and swapping the two sides. Most
 * actions go through the fragment's state holder. The swap-sides branch also rewrites both amount
 * fields while text watching is paused.
 */
package app.swap;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import chains.Chain;
import localization.Strings;
import token.Token;
import app.swap.estimate.SwapInputState;
import app.swap.estimate.SwapQuote;
import app.swap.estimate.SwapWalletState;
import app.swap.input.AmountInputView;
import app.torrerel.air.walletcore.moshi.MApiSwapCexEstimateResponse;
import app.ui3.ExpandableFrameLayout;
import app.wallet.ui2.FontLoader;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.math.BigDecimal;
import java.util.List;

public final class SwapClickHandler implements View.OnClickListener {
    public final int index;
    public final SwapFragment fragment;

    public SwapClickHandler(SwapFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                SwapStateHolder stateHolder = fragment.stateHolder();
                // ensureReady runs before walletState is read; the picker event is emitted only
                // when the wallet data and its asset list both exist, and otherwise the tap does
                // nothing.
                stateHolder.ensureReady();
                SwapWalletState walletData = (SwapWalletState) stateHolder.walletState.getValue();
                if (walletData != null) {
                    List assets = walletData.assets;
                    if (assets != null) {
                        stateHolder.events.tryEmit(new SwapSideEvent(assets, SwapSide.SEND));
                    }
                }
                break;
            case 1:
                fragment.stateHolder().onMaxClick();
                break;
            case 2:
                fragment.stateHolder().onHalfClick();
                break;
            case 3:
                AmountInputView amountInputView2 = fragment.toAmountInput;
                Context context = fragment.context;
                // When the receive field cannot take focus, a short toast says reversing is not
                // allowed; if the field can take focus, this tap has no effect.
                if (!amountInputView2.getAmountEditText().isFocusable()) {
                    FontLoader.prepare(context);
                    Object obj = Strings.INSTANCE;
                    Toast.makeText(context, Strings.get("$swap_reverse_prohibited"), 0 /* 0x0 */).show();
                    break;
                }
                break;
            case 4:
                ExpandableFrameLayout layout = fragment.expandableLayout;
                layout.setExpanded(!layout.getExpanded());
                // Reads the expanded flag again after setting it, so the toggle's activated state
                // matches the panel.
                fragment.detailsToggle.setActivated(fragment.expandableLayout.getExpanded());
                break;
            case 5:
                fragment.stateHolder().setDestinationAddress(null);
                break;
            default:
                AmountInputView amountInputView3 = fragment.fromAmountInput;
                String fromVal = String.valueOf(amountInputView3.getAmountEditText().getText());
                AmountInputView amountInputView4 = fragment.toAmountInput;
                String toVal = String.valueOf(amountInputView4.getAmountEditText().getText());
                // ignoreTextChanges stays true across both replacements, so SwapTextWatcher skips
                // them and the input state is updated once, below, rather than once per field.
                fragment.ignoreTextChanges = true;
                Editable fromText = amountInputView3.getAmountEditText().getText();
                if (fromText != null) {
                    // fromVal is the field's full current text, so this replaces all of its
                    // content with the other field's value.
                    fromText.replace(0, fromVal.length(), toVal);
                }
                Editable toText = amountInputView4.getAmountEditText().getText();
                if (toText != null) {
                    toText.replace(0, toVal.length(), fromVal);
                }
                fragment.ignoreTextChanges = false;
                SwapStateHolder stateHolder2 = fragment.stateHolder();
                stateHolder2.ensureReady();
                MutableStateFlow inputStateFlow = stateHolder2.inputState;
                SwapInputState inputData = (SwapInputState) inputStateFlow.getValue();
                String newAmount = null;
                // With valid set, the new amount is the exchange quote's toAmount when it is above
                // zero, so 12.5 becomes "12.5"; a zero amount, a missing amount or a missing quote
                // leaves it null. Otherwise the typed amount is kept.
                if (inputData.valid) {
                    SwapQuote quoteData = (SwapQuote) stateHolder2.quoteState.getValue();
                    if (quoteData != null) {
                        MApiSwapCexEstimateResponse cex = quoteData.cex;
                        if (cex != null) {
                            BigDecimal amount = cex.toAmount;
                            if (amount != null && amount.compareTo(BigDecimal.ZERO) > 0) {
                                newAmount = amount.toPlainString();
                            }
                        }
                    }
                } else {
                    newAmount = inputData.amount;
                }
                boolean isNativeReversed = false;
                // The flag is true only when valid and reverse are both false and the token being
                // received is on a native chain.
                if (!inputData.valid && !inputData.reverse) {
                    Token tokenToSend = inputData.tokenToReceive;
                    if (tokenToSend != null) {
                        Chain chain = tokenToSend.getChain();
                        if (chain != null && chain.isNative()) {
                            isNativeReversed = true;
                        }
                    }
                }
                Token tokenToReceive = inputData.tokenToReceive;
                // The send and receive tokens trade places, and the balance is looked up for the
                // token that moves to the send side.
                SwapInputState reversedState = SwapInputState.copy(inputData, tokenToReceive, stateHolder2.balanceOf(tokenToReceive), inputData.tokenToSend, newAmount, isNativeReversed, false, 0.0f, null, 192);
                inputStateFlow.setValue(reversedState);
                break;
        }
    }
}
