/*
 * Thin wrappers: areEqual and equal are null-safe equality, checkState calls check, requireNonNull
 * calls checkNotNull, and checkParameter and checkNotNullParameter both use Kotlin's
 * Intrinsics.checkNotNullParameter.
 */
package app.core2;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Argument, state and null checks. The message comes first in checkArgument, checkState and
 * check, and is used for the exception when the condition is false.
 */
public final class Checks {

    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        // Intrinsics.areEqual treats two nulls as equal, like Objects.equals below.
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            // A null message falls back to "Check failed."; checkArgument has no such fallback and
            // passes null through.
            throw new IllegalStateException(message != null ? message : "Check failed.");
        }
    }

    public static void checkState(String message, boolean condition) {
        check(message, condition);
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The value is returned so the check can wrap an expression inline.
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T requireNonNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static void checkExpression(Object value, String expression) {
        // Intrinsics throws when value is null, naming expression in the message.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** The text must be neither null nor empty. */
    public static String validate(String value) {
        // An empty string fails like null; a blank one such as " " passes.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
