/*
 * Normalises a decimal amount after each edit: commas become dots, redundant leading zeros are
 * dropped, a shared size span is laid from the separator to the end, and digits past an optional
 * limit are cut. All the work is in afterTextChanged, and the other two callbacks do nothing. The
 * steps run in this order so that the span and the cut are measured on text that is already
 * normalised.
 */
package app.wallet.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;

import text.PasscodeUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class DecimalInputWatcher implements TextWatcher {
    /**
     * One span object is reused on every pass, so each pass can remove it and set it again at a
     * new start.
     */
    public final RelativeSizeSpan decimalSpan = new RelativeSizeSpan(0.72727275f);
    /**
     * Digits allowed after the dot, and null means no limit. With 2, "12.3456" keeps indices below
     * 2+2+1=5 and becomes "12.34"; with 0, "12.5" becomes "12.".
     */
    public Integer maxDecimals;

    @Override
    public final void afterTextChanged(Editable s) {
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                // The nested call may shorten the text, so the loop bound is read from s on
                // every pass.
                if (s.charAt(i) == ',') {
                    s.replace(i, i + 1, ".");
                }
            }
            // Strip leading zeros unless they precede the decimal point or end the text
            Pattern pattern = Pattern.compile("^0+(?!$|\\.)");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            // For example "007" becomes "7" and "0" stays. For "00.5" the lookahead forces the
            // match back to one zero, so the result is "0.5".
            String string = pattern.matcher(s.toString()).replaceFirst("");
            Intrinsics.checkNotNullExpressionValue(string, "replaceFirst(...)");
            // Editing the Editable here calls this watcher again, so writing back only on a real
            // change stops an endless round of identical replaces.
            if (!string.equals(s.toString())) {
                s.replace(0, s.length(), string);
            }
            RelativeSizeSpan relativeSizeSpan = this.decimalSpan;
            Intrinsics.checkNotNullParameter(relativeSizeSpan, "relativeSizeSpan");
            // Removing the span first means no stale span stays behind once the text has neither a
            // dot nor a space.
            s.removeSpan(relativeSizeSpan);
            // A dot is looked for first; when that returns -1 the first space is used instead. For
            // "12.50" the span starts at index 2.
            int iIndexOfCharRange = PasscodeUtils.indexOfCharRange(s, '.', 0, 6);
            if (iIndexOfCharRange == -1) {
                iIndexOfCharRange = PasscodeUtils.indexOfChar(s, ' ');
            }
            if (iIndexOfCharRange != -1) {
                s.setSpan(relativeSizeSpan, iIndexOfCharRange, s.length(), 33);
            }
            Integer num = this.maxDecimals;
            if (num != null) {
                int iIntValue = num.intValue();
                int iIndexOfChar = PasscodeUtils.indexOfChar(s, '.');
                if (iIndexOfChar != -1 && s.length() > iIndexOfChar + iIntValue + 1) {
                    s.delete(iIndexOfChar + iIntValue + 1, s.length());
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
