package app.util;

/** One step of a generated hashCode: adds a nullable field's hash (0 for null) and multiplies. */
public final class HashSteps {

    private HashSteps() {
    }

    public static int addNullableHash(int hash, Object value, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
