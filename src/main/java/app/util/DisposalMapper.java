package app.util;

/**
 * Helpers for enums that are kept as plain ints: the value of a constant is its ordinal + 1, so
 * 0 never stands for a constant.
 */
public final class DisposalMapper {

    private DisposalMapper() {
    }

    /** The values of an enum with count constants: 1 through count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of a constant stored as an int. */
    public static int ordinalOf(int value) {
        return value - 1;
    }

    /** The ordinal of a dispose action stored as an int (0 for the first). */
    public static int getRequiredAction(int action) {
        return ordinalOf(action);
    }

    /** Appends value and tail to builder and returns the whole text. */
    public static String appendTail(StringBuilder builder, int value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }
}
