/*
 * Color schemes. CellGridView maps each one to the RGB of its cells.
 */
package mask;

public enum Skin {
    LIGHT_THEME,
    DARK_THEME,
    GREEN,
    RED,
}
