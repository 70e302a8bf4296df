/*
 * Forwards each edit of a text field to the swap screen's view model, with variant choosing the
 * target: 0 for the amount, 1 for the comment and any other value for the address. Only
 * onTextChanged acts, and its address path also drives address lookup, the action panel and a UI
 * refresh on the fragment.
 */
package app.dapp.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui3.PanelType;
import kotlin.jvm.internal.Intrinsics;

public final class InputTextWatcher implements TextWatcher {
    public final SwapFragment view;
    /**
     * Fixed at construction and read on every text change to decide which field the edit belongs
     * to.
     */
    public final int variant;

    public InputTextWatcher(SwapFragment swapFragment, int variant) {
        this.variant = variant;
        this.view = swapFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void onEditableAfter(Editable editable) {
    }

    private final void onEditableBefore(Editable editable) {
    }

    private final void onEditableUpdate(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.variant) {
            case 0: {
                SwapViewModel viewModel = this.view.viewModel();
                String text;
                // A null sequence, or one whose toString returns null, is passed on as an empty
                // string.
                if (charSequence == null || (text = charSequence.toString()) == null) {
                    text = "";
                }
                viewModel.setAmountText(text);
                return;
            }
            case 1: {
                SwapViewModel viewModel = this.view.viewModel();
                String text;
                if (charSequence == null || (text = charSequence.toString()) == null) {
                    text = "";
                }
                viewModel.setCommentText(text);
                return;
            }
            default: {
                SwapFragment swapFragment = this.view;
                // Both the stored address and the new text are trimmed before they are compared,
                // so an edit that only adds or removes surrounding spaces, such as "abc " after
                // "abc", stores nothing and starts no lookup.
                String current = kotlin.text.StringsKt.trim((CharSequence) ((SwapInputState) swapFragment.viewModel().inputState.flow.getValue()).text).toString();
                String text;
                if (charSequence == null || (text = charSequence.toString()) == null) {
                    text = "";
                }
                if (!Intrinsics.areEqual(current, kotlin.text.StringsKt.trim((CharSequence) text).toString())) {
                    // The resolved flag is cleared before the new text is stored, so a resolution
                    // made for the old address is not kept. Blank text clears the resolved address
                    // and resets the panel to its default type instead of starting a lookup.
                    swapFragment.addressResolved = false;
                    swapFragment.viewModel().setAddressText(text);
                    if (kotlin.text.StringsKt.isBlank(text)) {
                        swapFragment.viewModel().setResolvedAddress("");
                        swapFragment.actionPanel().setType(PanelType.DEFAULT);
                    } else {
                        swapFragment.lookupAddress(text);
                    }
                    // The fragment is refreshed only when the trimmed address really changed.
                    swapFragment.updateUi();
                }
                return;
            }
        }
    }

    private final void onTextBefore(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onTextFinal(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onTextUpdate(int start, int before, int count, CharSequence charSequence) {
    }
}
