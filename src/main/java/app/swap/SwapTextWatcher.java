/*
 * Pushes typed amounts from the two amount fields into the swap input state; index 0 serves one
 * field and any other index serves the other. Only onTextChanged acts. The two branches differ
 * only in the true or false they pass as the fifth argument to copy.
 */
package app.swap;

import android.text.Editable;
import android.text.TextWatcher;

import app.swap.estimate.SwapInputState;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SwapTextWatcher implements TextWatcher {
    public final int index;
    public final SwapFragment fragment;

    public SwapTextWatcher(SwapFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    private final void skipTextChange(int start, int before, int count, CharSequence s) {
    }

    private final void skipTextChangeAlt(int start, int before, int count, CharSequence s) {
    }

    private final void skipBeforeEdit(Editable s) {
    }

    private final void skipAfterEdit(Editable s) {
    }

    @Override
    public final void afterTextChanged(Editable textEditable) {
        int i = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int i = index;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (index) {
            case 0:
                SwapFragment fragment = this.fragment;
                // Edits made while ignoreTextChanges is true, such as during the side swap in
                // SwapClickHandler, are not forwarded.
                if (!fragment.ignoreTextChanges) {
                    SwapStateHolder stateHolder = fragment.stateHolder();
                    // A null text becomes the empty string, so this path never stores a null
                    // amount.
                    CharSequence cs = s != null ? s.toString() : null;
                    if (cs == null) {
                        cs = "";
                    }
                    stateHolder.ensureReady();
                    MutableStateFlow inputStateFlow = stateHolder.inputState;
                    SwapInputState inputData = (SwapInputState) inputStateFlow.getValue();
                    // Copies the current state with the new amount text and passes true here; the
                    // other branch passes false.
                    SwapInputState newState = SwapInputState.copy(inputData, null, null, null, cs.toString(), true, false, 0.0f, null, 199);
                    inputStateFlow.setValue(newState);
                    break;
                }
                break;
            default:
                SwapFragment fragment2 = this.fragment;
                if (!fragment2.ignoreTextChanges) {
                    SwapStateHolder stateHolder2 = fragment2.stateHolder();
                    CharSequence cs2 = s != null ? s.toString() : null;
                    if (cs2 == null) {
                        cs2 = "";
                    }
                    stateHolder2.ensureReady();
                    MutableStateFlow inputStateFlow2 = stateHolder2.inputState;
                    SwapInputState inputData2 = (SwapInputState) inputStateFlow2.getValue();
                    SwapInputState newState2 = SwapInputState.copy(inputData2, null, null, null, cs2.toString(), false, false, 0.0f, null, 199);
                    inputStateFlow2.setValue(newState2);
                    break;
                }
                break;
        }
    }
}
