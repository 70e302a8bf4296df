/*
 * Event asking the screen to show a warning alert with a title, a possibly styled body text and a
 * flag allowing links in that text. Equality, hash and text cover all three fields.
 */
package app.dapp.cancel;

import text.ArgEncoder;

import kotlin.jvm.internal.Intrinsics;

public final class ShowWarningEvent
extends DappEvent {
    public final String title;
    public final CharSequence text;
    public final boolean allowLinkInText;

    public ShowWarningEvent(String string, CharSequence charSequence, boolean bl) {
        // The title must be non-null; the text and the flag are not checked.
        Intrinsics.checkNotNullParameter(string, "title");
        this.title = string;
        this.text = charSequence;
        this.allowLinkInText = bl;
    }

    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof ShowWarningEvent)) return false;
            object = (ShowWarningEvent)object;
            if (!Intrinsics.areEqual(this.title, ((ShowWarningEvent)object).title)) return false;
            // The body uses its own equals, so equality depends on the CharSequence type and not
            // just on the characters.
            if (!this.text.equals(((ShowWarningEvent)object).text)) return false;
            if (this.allowLinkInText != ((ShowWarningEvent)object).allowLinkInText) return false;
            return true;
        }
        return true;
    }

    public final int hashCode() {
        int n = this.title.hashCode();
        int n2 = this.text.hashCode();
        int n3 = Boolean.hashCode(this.allowLinkInText);
        // Example: with title hash 1, text hash 2 and the flag true (1231), the result is (1 * 31
        // + 2) * 31 + 1231 = 2254.
        return (n * 31 + n2) * 31 + n3;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ShowWarningAlert(title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", text=");
        stringBuilder.append((Object)this.text);
        stringBuilder.append(", allowLinkInText=");
        return ArgEncoder.appendClosing(stringBuilder, this.allowLinkInText, ')');
    }
}
