/*
 * Stores a QR module grid as rows of bytes and prints it as text, two characters per cell and one
 * line per row.
 */
package qrcode;

/**
 * The module grid of an encoded QR code: width x height cells, each 1 (dark), 0 (light) or -1
 * (not yet set).
 */
public final class ModuleMatrix {
    public final int width;
    public final int height;
    private final byte[][] cells;

    public ModuleMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        // Rows come first, so get and set take x then y but index cells[y][x]; coordinates outside
        // the grid throw from the array.
        this.cells = new byte[height][width];
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public void set(int x, int y, int value) {
        cells[y][x] = (byte) value;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] row = cells[y];
            for (int x = 0; x < width; x++) {
                switch (row[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        // Any other value, such as the unset -1, prints as two spaces so the
                        // columns stay aligned.
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
