/*
 * Immutable value of nine fields: title, token, balance and equivalent text, subtitle, fiat flag,
 * decimal count, symbol and error flag. equals, hashCode and toString all visit the fields in one
 * fixed order. Every reference field may be null and is handled as a valid value.
 */
package app.ui4;

import token.Token;
import text.ArgEncoder;
import app.display.ColorMath;
import kotlin.jvm.internal.Intrinsics;

public final class InputState {
    public final String title;
    public final Token token;
    public final String balance;
    public final String equivalent;
    public final String subtitle;
    public final boolean fiatMode;
    public final int inputDecimal;
    public final String inputSymbol;
    public final boolean inputError;

    /**
     * tokenEB and tokenEP are stored as balance and equivalent, and dialogSubtitle as subtitle;
     * the remaining arguments map one-to-one onto their fields.
     */
    public InputState(String title, Token token, String tokenEB, String tokenEP, String dialogSubtitle, final boolean inFiatMode, int inputDecimal, String inputSymbol, boolean inputHasError) {
        this.title = title;
        this.token = token;
        this.balance = tokenEB;
        this.equivalent = tokenEP;
        this.subtitle = dialogSubtitle;
        this.fiatMode = inFiatMode;
        this.inputDecimal = inputDecimal;
        this.inputSymbol = inputSymbol;
        this.inputError = inputHasError;
    }

    /**
     * Reference fields go through Intrinsics.areEqual and primitives through !=. Any field added here must also
     * feed hashCode.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputState)) {
            return false;
        }
        final InputState state = (InputState) other;

        if (!Intrinsics.areEqual(this.title, state.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, state.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.balance, state.balance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.equivalent, state.equivalent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, state.subtitle)) {
            return false;
        }
        // The cheap primitive checks sit among the reference checks in field order, and the first
        // mismatch returns false immediately.
        if (this.fiatMode != state.fiatMode) {
            return false;
        }
        if (this.inputDecimal != state.inputDecimal) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inputSymbol, state.inputSymbol)) {
            return false;
        }
        return this.inputError == state.inputError;
    }

    @Override
    public final int hashCode() {
        // Each reference field contributes its hash, or 0 when null, after the running result is
        // multiplied by 31.
        int result = this.title == null ? 0 : this.title.hashCode();
        result = result * 31 + (this.token == null ? 0 : this.token.hashCode());
        result = result * 31 + (this.balance == null ? 0 : this.balance.hashCode());
        result = result * 31 + (this.equivalent == null ? 0 : this.equivalent.hashCode());
        result = result * 31 + (this.subtitle == null ? 0 : this.subtitle.hashCode());
        // ColorMath.hashBoolean and hashInt receive the running result, the multiplier 31 and the
        // field. The outcome depends on field order, so reordering these steps changes hash values
        // even though equals stays the same.
        result = ColorMath.hashBoolean(result * 31, 31, this.fiatMode);
        result = ColorMath.hashInt(this.inputDecimal, result, 31);
        result = result + (this.inputSymbol == null ? 0 : this.inputSymbol.hashCode());
        // Boolean.hashCode yields 1231 for true and 1237 for false, so inputError always changes
        // the final value.
        return Boolean.hashCode(this.inputError) + (result * 31);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("State(title=").append(this.title).append(", token=");
        sb.append(this.token);
        sb.append(", balance=");
        sb.append(this.balance);
        sb.append(", equivalent=");
        sb.append(this.equivalent);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", fiatMode=");
        sb.append(this.fiatMode);
        sb.append(", inputDecimal=");
        sb.append(this.inputDecimal);
        sb.append(", inputSymbol=");
        sb.append(this.inputSymbol);
        sb.append(", inputError=");
        // Gives output such as State(title=T, token=..., ..., inputError=false);
        // ArgEncoder.appendAndClose receives the flag and ')' to finish it.
        return ArgEncoder.appendAndClose(sb, this.inputError, ')');
    }
}
