/*
 * Holds a replacement text as one account label state. Instances are compared and hashed by that
 * text alone, so equal texts count as equal states.
 */
package app.assets.list;

import kotlin.jvm.internal.Intrinsics;

import app.camera.LogFormatter;
import labels.AccountLabelState;

public final class CustomTextUpdated extends AccountLabelState {
    public final String updatedText;

    public CustomTextUpdated(String str) {
        this.updatedText = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomTextUpdated)) {
            return false;
        }
        CustomTextUpdated customTextUpdated = (CustomTextUpdated) obj;
        return Intrinsics.areEqual(this.updatedText, customTextUpdated.updatedText);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.updatedText.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Starts the string with "Updated(customText=" and passes the text and a closing
        // parenthesis to LogFormatter.appendAndClose to finish it.
        return LogFormatter.appendAndClose(new StringBuilder("Updated(customText="), this.updatedText, ')');
    }
}
