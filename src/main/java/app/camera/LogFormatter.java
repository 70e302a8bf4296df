package app.camera;

import text.ArgEncoder;

/**
 * The shared steps that data classes build toString, hashCode and log lines from.
 * A text step appends one value and a closing char (or string) to the builder and returns the text:
 * join(sb, value, ')') = sb.append(value).append(')').toString().
 * A hash step adds the hash of one value to the running hash and multiplies by the factor:
 * combineHash(hash, value, 31) = (hash + value.hashCode()) * 31; a null value hashes to 0.
 * Steps that take a primitive value first (hashLong, hashList) fold value into hash the same way.
 * A blend step moves from one value to another: lerp(to, from, progress, base) = (to - from) * progress + base.
 */
public final class LogFormatter {

    private LogFormatter() {
    }

    private static String close(StringBuilder sb, Object value, char end) {
        return ArgEncoder.finish(sb, value, end);
    }

    private static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    // Text steps: value, then the closing char.

    public static String append(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String appendAndClose(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String appendAndToString(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String appendClosing(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String appendEnd(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String appendField(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String appendIntAndChar(StringBuilder sb, int value, char end) {
        return close(sb, value, end);
    }

    public static String appendStringAndChar(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String appendWithClose(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String closeString(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String finish(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String finishString(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String format(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String formatText(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String i(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String join(StringBuilder sb, Object value, char end) {
        return close(sb, value, end);
    }

    public static String joinInt(StringBuilder sb, int value, char end) {
        return close(sb, value, end);
    }

    // Text steps with a closing string.

    public static String concat(StringBuilder sb, Object value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String surround(StringBuilder sb, Object value, String end) {
        return concat(sb, value, end);
    }

    /** prefix + value + end, e.g. ('/', "https://host/currencies/", "bitcoin") gives "https://host/currencies/bitcoin/". */
    public static String joinWithChar(char end, String prefix, Object value) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** A builder holding first + middle + last, for the caller to go on appending to. */
    public static StringBuilder startMessage(String first, Object middle, String last) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(middle);
        sb.append(last);
        return sb;
    }

    // Hash steps: running hash first, then the value.

    public static int addHash(int hash, Object value, int factor) {
        return (hash + hashOf(value)) * factor;
    }

    public static int appendStringHash(int hash, Object value, int factor) {
        return (hash + hashOf(value)) * factor;
    }

    public static int b(int hash, Object value, int factor) {
        return (hash + hashOf(value)) * factor;
    }

    public static int combineHash(int hash, Object value, int factor) {
        return (hash + hashOf(value)) * factor;
    }

    public static int combineHash(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static int hashCombine(int hash, Object value, int factor) {
        return (hash + hashOf(value)) * factor;
    }

    public static int hashString(int hash, Object value, int factor) {
        return (hash + hashOf(value)) * factor;
    }

    // Hash steps: value first, then the running hash.

    public static int hashList(Object value, int hash, int factor) {
        return (hash + hashOf(value)) * factor;
    }

    public static int hashLong(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }

    // Blend steps.

    public static float lerp(float to, float from, float progress, float base) {
        return ((to - from) * progress) + base;
    }

    public static float interpolate(float to, float from, float progress, float base) {
        return ((to - from) * progress) + base;
    }
}
