/*
 * Watches an editable field and calls the owning BaseBlurView's hideTextForDuration(false)
 * whenever an edit adds or removes a '.' character.
 */
package app.ui3;

import android.text.Editable;
import android.text.TextWatcher;
import text.PasscodeUtils;

public final class DecimalWatcher implements TextWatcher {
    public final BaseBlurView owner;
    /**
     * Filled by beforeTextChanged, which runs before afterTextChanged for each edit, so the pair
     * compares old with new text.
     */
    public boolean hadDecimal;

    public DecimalWatcher(BaseBlurView owner) {
        this.owner = owner;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        boolean hasDecimal = editable != null && PasscodeUtils.contains(editable, '.');
        // Example: "1" to "1." notifies; "1.5" to "1.55" does not.
        if (hasDecimal != this.hadDecimal) {
            this.owner.hideTextForDuration(false);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.hadDecimal = s != null && PasscodeUtils.contains(s, '.');
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
