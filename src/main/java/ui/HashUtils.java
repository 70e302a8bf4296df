package ui;

/**
 * Steps of a data-class style hashCode: add the next field's hash to acc, then multiply.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static int hashCombine(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    public static int hashCombineFlag(int acc, int multiplier, boolean flag) {
        return (acc + Boolean.hashCode(flag)) * multiplier;
    }
}
