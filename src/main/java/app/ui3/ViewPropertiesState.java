/*
 * Mutable holder of three icon values, with bitwise-exact float equals, a matching hashCode and
 * toString.
 */
package app.ui3;

import app.display.ColorMath;

public final class ViewPropertiesState {
    public float clearIconScale;
    public float iconAlpha;
    public float iconTranslationX;

    /**
     * Bit 1 set gives iconAlpha 1, else 0. Bit 2 set gives iconTranslationX 0, else 1.
     * clearIconScale is always 0. Example: 3 yields (1, 0, 0) and 0 yields (0, 1, 0).
     */
    public ViewPropertiesState(int i) {
        this((i & 1) != 0 ? 1.0f : 0.0f, (i & 2) != 0 ? 0.0f : 1.0f, 0.0f);
    }

    /**
     * Arguments come in the order iconAlpha, iconTranslationX, clearIconScale, which differs from
     * the field declaration order.
     */
    public ViewPropertiesState(float f, float f2, float f3) {
        this.iconAlpha = f;
        this.iconTranslationX = f2;
        this.clearIconScale = f3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewPropertiesState)) {
            return false;
        }
        ViewPropertiesState viewPropertiesState = (ViewPropertiesState) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // Float.hashCode.
        if (Float.compare(this.iconAlpha, viewPropertiesState.iconAlpha) != 0) {
            return false;
        }
        if (Float.compare(this.iconTranslationX, viewPropertiesState.iconTranslationX) != 0) {
            return false;
        }
        return Float.compare(this.clearIconScale, viewPropertiesState.clearIconScale) == 0;
    }

    @Override
    public final int hashCode() {
        // The fields are public and mutable, so changing them after the instance is stored by hash
        // moves it to a different hash.
        return ColorMath.addFloatHash(this.iconTranslationX, Float.hashCode(this.iconAlpha) * 31, 31) + Float.hashCode(this.clearIconScale);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ViewPropertiesState(iconAlpha=").append(this.iconAlpha);
        sb.append(", iconTranslationX=").append(this.iconTranslationX);
        sb.append(", clearIconScale=").append(this.clearIconScale);
        sb.append(')');
        return sb.toString();
    }
}
