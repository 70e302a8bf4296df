/*
 * Forwards edits in a text field to the screen's AddressResolver, and only onTextChanged does any
 * work. Kind 0 keeps the resolver's query in step with the field and reacts at once when the text
 * is a passcode. Every other kind stores the text as selectedName and debounces resolution. It
 * clears the host's shown result right away and runs resolveRunnable 1000 ms after the last
 * change.
 */
package app.wallet.ui3;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;


import app.ui3.InputTypes;

import text.PasscodeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class InputWatcher implements TextWatcher {
    public final int kind;
    public final AddressInputHost screen;

    public InputWatcher(AddressInputHost addressInputHost, int i) {
        this.kind = i;
        this.screen = addressInputHost;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                AddressResolver addressResolver = this.screen.resolver;
                // The stored query is trimmed but the new text is not. If the query is " abc " and
                // the field holds "abc", the two match and nothing is updated, while "abc "
                // against a query of "abc" does update.
                String query = PasscodeUtils.trim(addressResolver.query).toString();
                String text;
                // A null sequence is treated as empty text.
                if (charSequence == null || (text = charSequence.toString()) == null) {
                    text = "";
                }
                if (!Intrinsics.areEqual(query, text)) {
                    addressResolver.setQuery(text);
                    // For a passcode, any pending address is cleared with an empty submit and the
                    // anchor field's input type is switched to plain text.
                    if (PasscodeUtils.isPasscode(text)) {
                        addressResolver.submitAddress("");
                        this.screen.anchorTarget().setType(InputTypes.TEXT);
                        return;
                    }
                    return;
                }
                return;
            default:
                AddressResolver addressResolver2 = this.screen.resolver;
                // String.valueOf turns a null sequence into the four-letter string "null", not
                // into an empty string.
                String text2 = String.valueOf(charSequence);
                if (!addressResolver2.selectedName.equals(text2)) {
                    addressResolver2.selectedName = text2;
                    Runnable taskRunner = addressResolver2.resolveRunnable;
                    Handler handler = addressResolver2.handler;
                    // hostRef is weak, so a host that is gone is simply not refreshed, and the
                    // resolve is still rescheduled.
                    AddressInputHost host = (AddressInputHost) addressResolver2.hostRef.get();
                    if (host != null) {
                        host.update(null, null);
                    }
                    // Removing the pending runnable before posting restarts the 1000 ms wait on
                    // each change. Three keystrokes 300 ms apart therefore trigger a single
                    // resolve, 1000 ms after the third.
                    handler.removeCallbacks(taskRunner);
                    handler.postDelayed(taskRunner, 1000L);
                    return;
                }
                return;
        }
    }
}
