/*
 * Swatch selection state; PaletteView.updateSelection switches on its ordinal.
 */
package app.palette;

public enum SwatchState {
    AVAILABLE,
    SELECTED;
}
