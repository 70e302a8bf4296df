package app.assets.list;

import app.camera.LogFormatter;

/**
 * Equality depends only on updatedText.
 */
public final class CustomTextUpdated extends ActivityUpdate {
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
        return wl.i.b(this.updatedText, customTextUpdated.updatedText);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // updatedText must be non-null for hashing, although equals accepts null.
        return this.updatedText.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return LogFormatter.appendAndClose(new StringBuilder("Updated(customText="), this.updatedText, ')');
    }
}
