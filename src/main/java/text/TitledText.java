/*
 * Value pairing a title with a text; equality compares both fields, and either field may be null.
 */
package text;

import java.util.Objects;

/** A text with its title, such as a warning shown in a dialog. */
public final class TitledText {
    public final CharSequence title;
    public final CharSequence text;

    public TitledText(CharSequence title, CharSequence text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TitledText)) {
            return false;
        }
        TitledText other = (TitledText) o;
        return Objects.equals(title, other.title) && Objects.equals(text, other.text);
    }

    @Override
    public int hashCode() {
        // Hashes as title hash times 31 plus text hash, with 0 for a null field, so equal pairs
        // hash alike.
        return Objects.hashCode(title) * 31 + Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return "TitledText(title=" + title + ", text=" + text + ')';
    }
}
