/*
 * Immutable value describing one tab: an id, two drawable resource ids and a label key. Equality
 * and hashing are derived from all four fields, and toString prints each of them.
 */
package accounts;

import app.camera.LogFormatter;

import app.display.ColorMath;

public final class TabDef {
    public final int id;
    public final int iconRes;
    public final int filledIconRes;
    public final String labelKey;

    public TabDef(int id, int iconRes, int filledIconRes, String labelKey) {
        this.id = id;
        this.iconRes = iconRes;
        this.filledIconRes = filledIconRes;
        this.labelKey = labelKey;
    }

    /**
     * Two tabs are equal only when all four fields match. labelKey must not be null: equals calls
     * it directly once the three ints match, and so does hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof TabDef) && id == ((TabDef) other).id
                    && iconRes == ((TabDef) other).iconRes
                    && filledIconRes == ((TabDef) other).filledIconRes
                    && labelKey.equals(((TabDef) other).labelKey)) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, so tabs that are equal also hash
        // equal.
        return labelKey.hashCode() + ColorMath.hashStep(filledIconRes, ColorMath.hashStep(iconRes, Integer.hashCode(id) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return LogFormatter.append(new StringBuilder("TabDef(id=").append(id).append(", iconRes=").append(iconRes).append(", filledIconRes=").append(filledIconRes).append(", labelKey="), labelKey, ')');
    }
}
