/*
 * Holds a titled group of tokens as a value object whose equality, hash and text form depend on
 * both fields.
 */
package k6;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.display.ColorMath;

public final class SectionData {
    public final String title;
    public final List tokens;

    public SectionData(String str, List list) {
        this.title = str;
        this.tokens = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionData)) {
            return false;
        }
        SectionData sectionData = (SectionData) obj;
        if (!Intrinsics.areEqual(this.title, sectionData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tokens, sectionData.tokens)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes the title hash times 31 plus the list hash; for example, a title hash of 2 with
        // an empty list (hash 1) gives 63. Unlike equals, this throws if either field is null.
        return this.tokens.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SectionData(title=");
        sb.append(this.title);
        sb.append(", tokens=");
        return ColorMath.appendAndClose(sb, this.tokens, ')');
    }
}
