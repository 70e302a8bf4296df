/*
 * A placeholder shape that shows a text of initials. Equality compares the text with a
 * null-tolerant check, while hashCode and toString use the text directly.
 */
package app.chain.view;

import kotlin.jvm.internal.Intrinsics;

import app.camera.LogFormatter;

public final class InitialsModel extends PopupShape {
    public final String text;

    public InitialsModel(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object a) {
        if (this == a) return true;
        if (!(a instanceof InitialsModel)) return false;
        InitialsModel initialsModel = (InitialsModel) a;
        return Intrinsics.areEqual(this.text, initialsModel.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return LogFormatter.appendStringAndChar(new StringBuilder("Initials(text="), this.text, ')');
    }
}
