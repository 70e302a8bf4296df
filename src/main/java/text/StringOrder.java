package text;

/** The order names are sorted in: by their characters, a missing name first. */
public final class StringOrder {
    private StringOrder() {
    }

    public static int compare(String first, String second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
