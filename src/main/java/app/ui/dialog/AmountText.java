package app.ui.dialog;

import java.util.Objects;

import token.Token;

/** The body of a message dialog: a line of text, with the icon of a token before it when given. */
public final class AmountText {
    public final Token token;
    public final String text;

    public AmountText(Token token, String text) {
        this.token = token;
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AmountText)) {
            return false;
        }
        AmountText other = (AmountText) obj;
        return Objects.equals(this.token, other.token) && Objects.equals(this.text, other.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.token, this.text);
    }

    @Override
    public String toString() {
        return "AmountText(token=" + this.token + ", text=" + this.text + ")";
    }
}
