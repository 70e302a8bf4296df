/*
 * Immutable value holding the mask settings: grid size, gravity, corner radius, cell size, end
 * margin, skin and two flags. The constructor takes explicit values plus a defaultMask bit set
 * that swaps single settings for fixed values. equals and hashCode cover all nine resolved fields,
 * so configs built from different arguments compare equal when the results match. toString lists
 * every field by name.
 */
package mask;

import app.core.DensityUtils;

import ui.HashUtils;

import text.ArgEncoder;

public final class MaskConfig {

    public final int cols;
    public final int rows;
    public final int gravity;
    public final int cornerRadius;
    public final int cellSize;
    public final int endMargin;
    public final Skin skin;
    public final boolean protectContentLayoutSize;
    public final boolean adaptiveGrid;

    // Each set bit of defaultMask picks the default for the matching setting.
    public MaskConfig(
        int cols,
        int rows,
        int gravity,
        int cornerRadius,
        int cellSize,
        int endMargin,
        int defaultMask
    ) {
        // cols, rows and gravity are always taken as given, and no bit of defaultMask touches
        // them.
        this.cols = cols;
        this.rows = rows;
        this.gravity = gravity;
        // Bit 8 replaces the radius with 8 dp and bit 16 replaces the cell size with 8 dp. For
        // example, defaultMask 24 sets both and ignores the values passed in.
        this.cornerRadius = (defaultMask & 8) != 0 ? DensityUtils.dpToPx(8) : cornerRadius;
        this.cellSize = (defaultMask & 16) != 0 ? DensityUtils.dpToPx(8) : cellSize;
        this.endMargin = (defaultMask & 32) != 0 ? 0 : endMargin;
        // There is no skin argument: bit 64 gives null, and otherwise the skin is DARK_THEME.
        this.skin = (defaultMask & 64) != 0 ? null : Skin.DARK_THEME;
        // Bit 128 turns this flag on, and bit 256 turns adaptiveGrid off. So defaultMask 0 gives
        // protect off and adaptive on.
        this.protectContentLayoutSize = (defaultMask & 128) != 0;
        this.adaptiveGrid = (defaultMask & 256) == 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MaskConfig)) {
            return false;
        } else {
            MaskConfig that = (MaskConfig)other;
            if (this.cols != that.cols) {
                return false;
            } else if (this.rows != that.rows) {
                return false;
            } else if (this.gravity != that.gravity) {
                return false;
            } else if (this.cornerRadius != that.cornerRadius) {
                return false;
            } else if (this.cellSize != that.cellSize) {
                return false;
            } else if (this.endMargin != that.endMargin) {
                return false;
            } else if (this.skin != that.skin) {
                return false;
            } else if (this.protectContentLayoutSize != that.protectContentLayoutSize) {
                return false;
            } else {
                return this.adaptiveGrid == that.adaptiveGrid;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.cols);
        result = HashUtils.hashCombine(this.rows, result * 31, 31);
        result = HashUtils.hashCombine(this.gravity, result, 31);
        result = HashUtils.hashCombine(this.cornerRadius, result, 31);
        result = HashUtils.hashCombine(this.cellSize, result, 31);
        result = HashUtils.hashCombine(this.endMargin, result, 31);
        // A null skin hashes as 0, which agrees with equals treating two null skins as equal.
        Skin skin = this.skin;
        int skinHash = 0;
        if (skin != null) {
            skinHash = skin.hashCode();
        }

        result = HashUtils.hashCombineFlag((result + skinHash) * 31, 31, this.protectContentLayoutSize);
        return Boolean.hashCode(this.adaptiveGrid) + result;
    }

    @Override
    public String toString(){
        final var sb = new StringBuilder("MaskConfig(cols=").append(this.cols)
                .append(", rows=").append(this.rows)
                .append(", gravity=").append(this.gravity)
                .append(", cornerRadius=").append(this.cornerRadius)
                .append(", cellSize=").append(this.cellSize)
                .append(", endMargin=").append(this.endMargin)
                .append(", skin=").append(this.skin)
                .append(", protectContentLayoutSize=").append(this.protectContentLayoutSize)
                .append(", adaptiveGrid=");

        // ArgEncoder.finish receives the last value and the closing character to complete the
        // string.
        return ArgEncoder.finish(sb, this.adaptiveGrid, ')');
    }
}
