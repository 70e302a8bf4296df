/*
 * Offers many interchangeable names for one hash step, plus toString and null-check helpers. Under
 * each name the four overloads differ only in what they add: the int itself, Float.hashCode of a
 * float, an object's hashCode, or Boolean.hashCode of a trailing flag. Java picks the overload by
 * argument types, never by the name, so addIntHash(1.5f, h, f) still hashes a float. A hashCode is
 * built by chaining these steps field by field.
 */
package app.display;

import text.ArgEncoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * The steps that data classes build hashCode and toString from. A hash step adds the hash of one
 * value to the running hash and multiplies by the factor (31, or 961 for two steps at once):
 * step(value, hash, factor) = (hash + value.hashCode()) * factor, and for a boolean given last,
 * step(hash, factor, flag) = (hash + Boolean.hashCode(flag)) * factor. A null value hashes to 0.
 */
public final class ColorMath {

    private ColorMath() {
    }

    /**
     * An int part is added unchanged: value 5 on hash 1 with factor 31 gives (1 + 5) * 31 = 186.
     */
    public static int accumulateHash(int value, int hash, int factor) {
        // Sum and product wrap around on int overflow instead of failing, which only scrambles the
        // hash further.
        return (hash + value) * factor;
    }

    /**
     * Float.hashCode uses the float's bit pattern, so 0.0f and -0.0f add different amounts while
     * all NaN values add the same; 1.0f adds 1065353216.
     */
    public static int accumulateHash(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /**
     * A null object adds 0, the same as an object whose hashCode is 0, so the two cannot be told
     * apart here.
     */
    public static int accumulateHash(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false; true on hash 0 with factor 31 gives
     * 1231 * 31 = 38161.
     */
    public static int accumulateHash(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    /**
     * addBooleanHash repeats accumulateHash overload for overload; its int form adds the int as is
     * rather than treating it as a flag.
     */
    public static int addBooleanHash(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int addBooleanHash(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /**
     * Factor 961 is 31 * 31, folding in the multiplier of the following step: an object with
     * hashCode 7 on hash 0 gives 7 * 961 = 6727.
     */
    public static int addBooleanHash(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int addBooleanHash(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    /**
     * addFloatHash with an int argument runs this int overload, so no float conversion happens;
     * pass a float to reach Float.hashCode.
     */
    public static int addFloatHash(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int addFloatHash(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int addFloatHash(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int addFloatHash(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    /**
     * addIntHash is again the same step; its name does not restrict the argument type.
     */
    public static int addIntHash(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int addIntHash(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int addIntHash(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int addIntHash(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    /**
     * appendBooleanHash repeats the same four steps once more.
     */
    public static int appendBooleanHash(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int appendBooleanHash(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int appendBooleanHash(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int appendBooleanHash(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    /**
     * Hash 0 with factor 1 just returns the value, so combine(42, 0, 1) is 42; factor 0 always
     * gives 0.
     */
    public static int combine(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int combine(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int combine(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int combine(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    public static int combineHash(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int combineHash(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /**
     * Chaining two fields: the string "a" (hashCode 97) on hash 0 with factor 31 gives 3007, then
     * int 3 with factor 1 gives 3010.
     */
    public static int combineHash(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int combineHash(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    /**
     * d and e carry the same four steps under one-letter names, with identical results.
     */
    public static int d(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int d(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int d(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int d(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    public static int e(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int e(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int e(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int e(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    /**
     * hashBoolean's int form adds the int unchanged; only the overload with a trailing boolean
     * applies Boolean.hashCode.
     */
    public static int hashBoolean(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int hashBoolean(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int hashBoolean(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int hashBoolean(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    public static int hashInt(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int hashInt(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int hashInt(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int hashInt(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    public static int hashStep(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int hashStep(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int hashStep(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int hashStep(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    /**
     * A negative int works the same way: -1 on hash 1 with factor 31 gives (1 - 1) * 31 = 0.
     */
    public static int mix(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int mix(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int mix(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int mix(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    public static int mixBoolean(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    /**
     * mixBoolean's float form still uses Float.hashCode; 2.0f adds 1073741824.
     */
    public static int mixBoolean(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int mixBoolean(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int mixBoolean(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    public static int mixFloat(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int mixFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int mixFloat(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int mixFloat(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    public static int mixHash(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int mixHash(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /**
     * null on hash 5 with factor 31 gives 5 * 31 = 155.
     */
    public static int mixHash(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int mixHash(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    public static int mixInt(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int mixInt(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int mixInt(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /**
     * false on hash 10 with factor 1 gives 10 + 1237 = 1247.
     */
    public static int mixInt(int hash, int factor, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }

    /** Appends the value and the closing character, and returns the text. */
    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        // Each string helper forwards its three arguments to ArgEncoder.finish unchanged, so all
        // four return the same text for the same input.
        return ArgEncoder.finish(sb, value, close);
    }

    /** Appends the value and the closing character, and returns the text. */
    public static String appendItems(StringBuilder sb, Object value, char close) {
        return ArgEncoder.finish(sb, value, close);
    }

    /** Appends the value and the closing character, and returns the text. */
    public static String appendListAndClose(StringBuilder sb, Object value, char close) {
        return ArgEncoder.finish(sb, value, close);
    }

    /** Appends the value and the closing character, and returns the text. */
    public static String joinObject(StringBuilder sb, Object value, char close) {
        return ArgEncoder.finish(sb, value, close);
    }

    public static void checkParameter(Object value, String name) {
        // Intrinsics.checkNotNullParameter throws a NullPointerException naming the parameter when
        // value is null and does nothing otherwise.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String name) {
        // Runs the same parameter check as checkParameter.
        Intrinsics.checkNotNullParameter(value, name);
    }
}
