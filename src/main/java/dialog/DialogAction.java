/*
 * An immutable dialog button value: a title, the Action run on tap and a ButtonStyle, with TINT
 * when the two-argument constructor is used. Equality, hash and text form all use the same three
 * fields, so equal buttons also hash alike.
 */
package dialog;

import java.util.Objects;

import functions.Action;

/** A dialog button: its title, its style and what a tap runs before the dialog closes. */
public final class DialogAction {
    public final String title;
    public final Action onClick;
    public final ButtonStyle style;

    public DialogAction(String title, Action onClick) {
        this(title, onClick, ButtonStyle.TINT);
    }

    public DialogAction(String title, Action onClick, ButtonStyle style) {
        this.title = title;
        this.onClick = onClick;
        this.style = style;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogAction)) {
            return false;
        }
        DialogAction other = (DialogAction) obj;
        // Title and action go through Objects.equals, so two null values count as equal; style is
        // compared by reference with ==.
        return Objects.equals(this.title, other.title) && Objects.equals(this.onClick, other.onClick) && this.style == other.style;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.title, this.onClick, this.style);
    }

    @Override
    public String toString() {
        return "DialogAction(title=" + this.title + ", onClick=" + this.onClick + ", style=" + this.style + ")";
    }
}
