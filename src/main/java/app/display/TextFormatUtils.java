/*
 * Formatting helpers for display text, which trim long strings with a middle ellipsis, turn raw
 * integer token amounts into grouped currency strings, recolor ARGB colors in HSL space, flatten
 * JSON and apply bold spans. The currency path runs from formatCurrency through scaleToBigInteger
 * and, when asked, computeFractionDigits into formatCurrencyValue, which rounds, strips zeros,
 * compacts leading fractional zeros, groups digits and adds sign and symbol in that order. The
 * trimming methods all return TrimResult and share trimToLengthMiddle for the actual cut. The only
 * shared state is the constant subscriptDigits table.
 */
package app.display;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;

import app.core.RangeUtils;
import app.core.ResourceDrawables;
import app.core.ResultUtils;

import app.core2.HexUtils;
import app.core2.MathUtils;

import kotlin.collections.EmptyList;
import collections.ListUtils2;

import colors.ColorBlendUtils;

import text.ArgEncoder;



import text.PasscodeUtils;
import app.text.TextCharsets;

import currency.Currency2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TextFormatUtils {

    /**
     * Unicode subscript zero to nine, indexed by digit value, so subscriptDigits[7] is the
     * subscript seven used when formatCurrencyValue writes a zero count.
     */
    public static final Character[] subscriptDigits = new Character[]{
            '\u2080', '\u2081', '\u2082', '\u2083', '\u2084', '\u2085',
            '\u2086', '\u2087', '\u2088', '\u2089'
    };

    /**
     * Returns the first user-perceived character by the default locale's character BreakIterator,
     * so a letter followed by a combining accent comes back as both chars; an empty input gives
     * "".
     */
    public static final String firstGrapheme(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        BreakIterator clusters = BreakIterator.getCharacterInstance(Locale.getDefault());
        clusters.setText(str);
        int start = clusters.first();
        int end = clusters.next();
        // next() yields DONE only when the text has no boundary after first(), which is the
        // empty-string case.
        if (end != BreakIterator.DONE) {
            String substring = str.substring(start, end);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            return substring;
        }
        return "";
    }

    /**
     * Keeps {@code prefixCount} leading and {@code suffixCount} trailing characters joined by middle dots,
     * or returns the string unchanged when it is too short to shorten.
     */
    public static final String trimToLengthMiddle(int prefixCount, String str, int suffixCount) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The cut only happens when it saves characters: with prefix 3 and suffix 3 the input
        // needs at least 9 chars, so "abcdefghijkl" becomes "abc···jkl" while "abcdefgh" is
        // returned as is.
        if (str.length() < prefixCount + suffixCount + 3) {
            return str;
        }
        return ArgEncoder.concat3(PasscodeUtils.take(prefixCount, str), "\u00b7\u00b7\u00b7", PasscodeUtils.takeLast(suffixCount, str));
    }

    /**
     * Shortens to about maxLength chars, preferring to keep the fractional part of a number whole
     * when keepFraction is set. Non-positive maxLength yields an empty trimmed text with zero
     * counts.
     */
    public static final TrimResult trimWithDecimalPriority(int maxLength, boolean keepFraction, String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (maxLength <= 0) {
            return new TrimResult(str, "", true, 0, 0);
        }
        // Strings of one char or strings that already fit fall through to the unchanged result at
        // the end.
        if (str.length() >= 2 && maxLength < str.length()) {
            int dotIndex = PasscodeUtils.indexOfString(str, ".", 0, 6);
            if (dotIndex <= 0 || !keepFraction) {
                // Plain halving gives the extra char to the prefix: maxLength 7 keeps 4 leading
                // and 3 trailing chars.
                int suffixCount = maxLength / 2;
                int prefixCount = maxLength - suffixCount;
                return new TrimResult(str, trimToLengthMiddle(prefixCount, str, suffixCount), true, prefixCount, suffixCount);
            }
            // A dot at index 1 to 3 means a short integer part, so the whole string is returned
            // untouched even though it is longer than maxLength.
            if (dotIndex <= 3) {
                return new TrimResult(str, str, false, str.length(), str.length());
            }
            // Shorten only the integer part and keep the fraction intact.
            String integerPart = PasscodeUtils.take(dotIndex, str);
            String fractionPart = str.substring(dotIndex);
            Intrinsics.checkNotNullExpressionValue(fractionPart, "substring(...)");
            // The integer part loses exactly the overflow, keeping at least one digit: "123456.78"
            // with maxLength 7 has overflow 2, keeps "1234", and yields "1234···.78"; the dots are
            // added on top of that budget.
            int max = Math.max(1, integerPart.length() - (str.length() - maxLength));
            String head = PasscodeUtils.take(max, integerPart).concat("\u00b7\u00b7\u00b7");
            return new TrimResult(str, ArgEncoder.concat(head, fractionPart), true, max, str.length() - dotIndex);
        }
        return new TrimResult(str, str, false, str.length(), str.length());
    }

    /**
     * Middle-ellipsis trimming without number awareness; unlike trimWithDecimalPriority the odd
     * extra char goes to the suffix, so maxLength 7 keeps 3 leading and 4 trailing chars.
     */
    public static final TrimResult trimToLength(int maxLength, String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (maxLength <= 0) {
            return new TrimResult(str, "", true, 0, 0);
        }
        if (maxLength >= str.length()) {
            return new TrimResult(str, str, false, str.length(), str.length());
        }
        // Up to 6 chars there is no room for a useful head, so only the last maxLength chars are
        // kept after the dots.
        if (maxLength <= 6) {
            return new TrimResult(str, trimToLengthMiddle(0, str, maxLength), true, 0, maxLength);
        }
        int prefixCount = maxLength / 2;
        int suffixCount = maxLength - prefixCount;
        return new TrimResult(str, trimToLengthMiddle(prefixCount, str, suffixCount), true, prefixCount, suffixCount);
    }

    /**
     * Decodes percent escapes as UTF-8 (and, per URLDecoder, '+' as space); any throw, such as on
     * a malformed escape like "%zz", is turned into a failure value and the method returns null.
     */
    public static final String urlDecode(String str) {
        Object result;
        Intrinsics.checkNotNullParameter(str, "<this>");
        Object obj = null;
        try {
            result = URLDecoder.decode(str, TextCharsets.utf8.name());
        } catch (Throwable th) {
            result = ResultUtils.createFailure(th);
        }
        // Only a successful decode reaches obj, so the cast sees either the decoded String or
        // null.
        if (!(result instanceof kotlin.Result.Failure)) {
            obj = result;
        }
        return (String) obj;
    }

    /**
     * Returns null instead of propagating anything Uri.parse throws.
     */
    public static final Uri parseUriOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            return Uri.parse(str);
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Counts how many times |value| must be multiplied by ten to reach at least 20; zero returns 0
     * at once.
     */
    public static final int orderOfMagnitude(BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        BigDecimal abs = bigDecimal.abs();
        int order = 0;
        if (abs.compareTo(new BigDecimal(0)) == 0) {
            return 0;
        }
        // Example: 0.05 goes to 0.5, 5, then 50, so the result is 3; 1.5 goes to 15 then 150 and
        // gives 2, and values already at 20 or more give 0.
        while (abs.compareTo(new BigDecimal(10).multiply(new BigDecimal(2))) < 0) {
            BigDecimal multiply = abs.multiply(new BigDecimal(10));
            Intrinsics.checkNotNullExpressionValue(multiply, "multiply(...)");
            abs = multiply;
            order++;
        }
        return order;
    }

    /**
     * Picks how many fraction digits to show for a raw amount scaled by 10^decimals; for decimals
     * of 2 or less, or |amount| below 2, decimals is returned unchanged.
     */
    public static final int computeFractionDigits(int decimals, BigInteger bigInteger) {
        Intrinsics.checkNotNullParameter(bigInteger, "<this>");
        if (decimals > 2) {
            BigInteger abs = bigInteger.abs();
            if (abs.compareTo(BigInteger.valueOf(2)) >= 0) {
                BigInteger ten = BigInteger.valueOf(10);
                int exponent = decimals + 1;
                // Large amounts: the digit count beyond decimals+1 is subtracted, floored at 2, so
                // decimals 6 with a 9-digit amount gives 7 - 9 = -2 and thus 2.
                if (abs.compareTo(ten.pow(exponent)) >= 0) {
                    int length = exponent - String.valueOf(abs).length();
                    if (2 >= length) {
                        length = 2;
                    }
                    return length;
                }
                int steps = 0;
                // Small amounts: count the tenfold steps needed to reach 10^(decimals+1), e.g. 500
                // with decimals 6 needs 5 steps, which is then bounded by 2 and decimals through
                // RangeUtils.coerceIn.
                while (abs.compareTo(BigInteger.valueOf(10).pow(exponent)) < 0) {
                    BigInteger factor = BigInteger.valueOf(10);
                    Intrinsics.checkNotNullExpressionValue(factor, "valueOf(...)");
                    BigInteger multiply = abs.multiply(factor);
                    Intrinsics.checkNotNullExpressionValue(multiply, "multiply(...)");
                    abs = multiply;
                    steps++;
                }
                return RangeUtils.coerceIn(steps, 2, decimals);
            }
        }
        return decimals;
    }

    /**
     * Formats a raw amount holding decimals implied fraction digits. Example: 1999 with decimals 3
     * and fractionDigits 2 with rounding splits into 1 and "999", keeps "99", rounds it to "100",
     * which overflows and carries, giving "2".
     */
    public static String formatCurrencyValue(BigInteger amount, int decimals, String currency, int fractionDigits, boolean showPlusSign, boolean forceSuffix, boolean roundUp, int mask) {
        // Bit 16 of mask forces the prefix-eligible path on, bit 32 forces rounding on; other bits
        // are ignored here.
        boolean suffixOnly = (mask & 16) != 0 ? false : forceSuffix;
        boolean rounding = (mask & 32) != 0 ? true : roundUp;
        Intrinsics.checkNotNullParameter(amount, "<this>");
        Intrinsics.checkNotNullParameter(currency, "currency");
        BigInteger divisor = BigInteger.TEN.pow(decimals);
        BigInteger abs = amount.abs();
        BigInteger integerPart = abs.divide(divisor);
        String remainder = abs.remainder(divisor).toString();
        Intrinsics.checkNotNullExpressionValue(remainder, "toString(...)");
        // The remainder is left-padded to decimals digits so leading zeros of the fraction
        // survive, e.g. 5 with decimals 3 becomes "005".
        String fraction = PasscodeUtils.padStart(decimals, remainder);
        if (fraction.length() > fractionDigits) {
            int nextDigit = HexUtils.digitToInt(fraction.charAt(fractionDigits));
            fraction = fraction.substring(0, fractionDigits);
            Intrinsics.checkNotNullExpressionValue(fraction, "substring(...)");
            // Rounding looks only at the first dropped digit; without rounding the extra digits
            // are simply cut off.
            if (rounding && nextDigit >= 5) {
                BigInteger truncated = fraction.isEmpty() ? BigInteger.ZERO : new BigInteger(fraction);
                BigInteger add = truncated.add(BigInteger.ONE);
                Intrinsics.checkNotNullExpressionValue(add, "add(...)");
                String rounded = add.toString();
                Intrinsics.checkNotNullExpressionValue(rounded, "toString(...)");
                fraction = PasscodeUtils.padStart(fractionDigits, rounded);
                // The rounded fraction overflowed, carry into the integer part.
                if (fraction.length() > fractionDigits) {
                    Intrinsics.checkNotNull(integerPart);
                    fraction = "";
                    BigInteger carried = integerPart.add(BigInteger.ONE);
                    Intrinsics.checkNotNullExpressionValue(carried, "add(...)");
                    integerPart = carried;
                }
            }
        }
        StringBuilder sb = new StringBuilder(integerPart.toString());
        if (fraction.length() > 0) {
            sb.append('.');
            sb.append(fraction);
        }
        // Strip trailing zeros and a dangling decimal point.
        if (PasscodeUtils.containsChar(sb, '.')) {
            // Removes zeros from the right and then the dot if nothing is left after it, so
            // "12.500" becomes "12.5" and "12.000" becomes "12"; this only runs when a dot exists,
            // so integer zeros are never touched.
            int length = sb.length() - 1;
            int end = length;
            while (end >= 0 && sb.charAt(end) == '0') {
                end--;
            }
            if (sb.charAt(end) == '.') {
                end--;
            }
            sb.setLength(end + 1);
        }
        String formatted = sb.toString();
        Intrinsics.checkNotNullExpressionValue(formatted, "toString(...)");
        // Long runs of leading fractional zeros are written as "0.0" plus the zero count in subscript digits.
        if (6 > 0 && PasscodeUtils.startsWith(formatted, "0.")) {
            int index = 2;
            int zeroCount = 0;
            while (index < formatted.length() && formatted.charAt(index) == '0') {
                zeroCount++;
                index++;
            }
            if (zeroCount >= 6 && index < formatted.length()) {
                StringBuilder compact = new StringBuilder("0.0");
                String countText = String.valueOf(zeroCount);
                ArrayList subscript = new ArrayList(countText.length());
                for (int i = 0; i < countText.length(); i++) {
                    char digit = countText.charAt(i);
                    subscript.add(subscriptDigits[HexUtils.digitToInt(digit)]);
                }
                compact.append(ListUtils2.joinToString(subscript, "", null, null, null, 62));
                String rest = formatted.substring(index);
                Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                formatted = compact.append(rest).toString();
            }
        }
        Intrinsics.checkNotNullParameter(formatted, "<this>");
        int dotIndex = PasscodeUtils.indexOfChar(formatted, '.', 0, 6);
        String integerDigits = dotIndex >= 0 ? formatted.substring(0, dotIndex) : formatted;
        Intrinsics.checkNotNullExpressionValue(integerDigits, "substring(...)");
        String fractionText = dotIndex >= 0 ? formatted.substring(dotIndex) : "";
        Intrinsics.checkNotNullExpressionValue(fractionText, "substring(...)");
        // Group the integer digits by three with six-per-em spaces.
        if (integerDigits.length() != 0) {
            // Capacity reserves one separator per full group of three after the first digit plus
            // the fraction text.
            int capacity = ((integerDigits.length() - 1) / 3) + integerDigits.length() + fractionText.length();
            StringBuilder grouped = new StringBuilder(capacity);
            int count = 0;
            for (int i = 0; i < integerDigits.length(); i++) {
                char digit = integerDigits.charAt(i);
                int nextCount = count + 1;
                // A separator goes before a digit whenever the remaining digit count is a multiple
                // of three, so "1234567" becomes 1, 234, 567 joined by U+2006; the fraction is
                // appended without grouping.
                if (count > 0 && (integerDigits.length() - count) % 3 == 0) {
                    grouped.append((char) 8198);
                }
                grouped.append(digit);
                count = nextCount;
            }
            grouped.append(fractionText);
            formatted = grouped.toString();
            Intrinsics.checkNotNullExpressionValue(formatted, "toString(...)");
        }
        boolean negative = amount.compareTo(BigInteger.ZERO) < 0;
        if (negative) {
            // The sign comes from the original amount, since all work above used its absolute
            // value; a hair space separates it from the digits.
            formatted = "-\u200a".concat(formatted);
        }
        if (currency.length() > 0) {
            boolean prefixed = false;
            // A one-char symbol is placed in front unless suffixes are forced or
            // Currency2.postfixCurrencies lists it; every other non-empty currency is appended
            // after a space.
            if (currency.length() <= 1 && !suffixOnly) {
                Currency2.Companion.getClass();
                if (!Currency2.postfixCurrencies.contains(currency)) {
                    formatted = ArgEncoder.concat(currency, formatted);
                    prefixed = true;
                }
            }
            if (!prefixed) {
                formatted = formatted + " " + currency;
            }
        }
        // The plus sign is only added for non-negative amounts and goes before any prefixed
        // symbol.
        if (showPlusSign && !negative) {
            return ArgEncoder.combine("+\u200a", formatted);
        }
        return formatted;
    }

    /**
     * Converts a double to a scaled BigInteger and formats it, returning null when the value
     * cannot be scaled. Mask bit 16 clears the plus sign, bit 32 turns forceSuffix off (it is on
     * otherwise) and bit 64 turns rounding on.
     */
    public static String formatCurrency(double value, int decimals, String currency, int fractionDigits, boolean shouldComputeFractionDigits, boolean showPlusSign, int mask) {
        boolean plusSign = (mask & 16) != 0 ? false : showPlusSign;
        boolean forceSuffix = (mask & 32) == 0;
        boolean roundUp = (mask & 64) != 0;
        Intrinsics.checkNotNullParameter(currency, "currency");
        BigInteger scaled = scaleToBigInteger(value, decimals);
        if (scaled != null) {
            // Passing 64 as the mask leaves formatCurrencyValue's bits 16 and 32 clear, so the
            // flags computed here are used as given.
            return formatCurrencyValue(scaled, decimals, currency, shouldComputeFractionDigits ? computeFractionDigits(decimals, scaled) : fractionDigits, plusSign, forceSuffix, roundUp, 64);
        }
        return null;
    }

    /**
     * Returns null for NaN and infinities, which fail the MAX_VALUE test. BigDecimal.valueOf goes
     * through the double's shortest decimal text, and FLOOR rounds toward minus infinity, so
     * -1.234 with decimals 2 becomes -124.
     */
    public static final BigInteger scaleToBigInteger(double d, int decimals) {
        if (Math.abs(d) <= Double.MAX_VALUE) {
            return BigDecimal.valueOf(d).multiply(BigDecimal.TEN.pow(decimals)).setScale(0, RoundingMode.FLOOR).toBigInteger();
        }
        return null;
    }

    /**
     * Turns a raw scaled integer back into a double by inserting a decimal point decimals places
     * from the right of its absolute digits.
     */
    public static final double scaledToDouble(BigInteger bigInteger, Integer decimals) {
        Intrinsics.checkNotNullParameter(bigInteger, "<this>");
        String digits = bigInteger.abs().toString();
        Intrinsics.checkNotNullExpressionValue(digits, "toString(...)");
        int count = decimals;
        // Left-padding until there are decimals+1 digits keeps the integer part non-empty: 5 with
        // decimals 3 becomes "0005" and parses as 0.005.
        while (digits.length() < count + 1) {
            digits = "0".concat(digits);
        }
        String integerPart = digits.substring(0, digits.length() - count);
        Intrinsics.checkNotNullExpressionValue(integerPart, "substring(...)");
        String fractionPart = digits.substring(digits.length() - count);
        Intrinsics.checkNotNullExpressionValue(fractionPart, "substring(...)");
        return Double.parseDouble(integerPart + '.' + fractionPart);
    }

    /**
     * Floats are ceiled in float precision; every other Number goes through its double value
     * before rounding to int.
     */
    public static final int ceilToInt(Number number) {
        if (number instanceof Float) {
            return MathUtils.roundFloatToInt((float) Math.ceil(number.floatValue()));
        }
        if (number instanceof Double) {
            return MathUtils.roundToInt(Math.ceil(number.doubleValue()));
        }
        return MathUtils.roundToInt(Math.ceil(number.doubleValue()));
    }

    /**
     * Shifts saturation and lightness by the given deltas in HSL space, clamping each to 0..1, and
     * converts back to a color int; hue is untouched.
     */
    public static final int adjustColorHsl(float lightnessDelta, float saturationDelta, int color) {
        float[] hsl = new float[3];
        ColorBlendUtils.colorToHsl(color, hsl);
        float saturation = hsl[1] + saturationDelta;
        if (Float.isNaN(0.0f)) {
            throw new IllegalArgumentException("min is NaN");
        }
        if (Float.isNaN(1.0f)) {
            throw new IllegalArgumentException("max is NaN");
        }
        if (Float.compare(0.0f, 1.0f) > 0) {
            throw new IllegalArgumentException("0.0 > 1.0");
        }
        // Clamping keeps a negative delta from going below 0 and a large one from going past 1,
        // which hslToColor would otherwise receive.
        hsl[1] = Math.min(1.0f, Math.max(saturation, 0.0f));
        float lightness = hsl[2] + lightnessDelta;
        if (Float.isNaN(0.0f)) {
            throw new IllegalArgumentException("min is NaN");
        }
        if (Float.isNaN(1.0f)) {
            throw new IllegalArgumentException("max is NaN");
        }
        if (Float.compare(0.0f, 1.0f) > 0) {
            throw new IllegalArgumentException("0.0 > 1.0");
        }
        hsl[2] = Math.min(1.0f, Math.max(lightness, 0.0f));
        return ColorBlendUtils.hslToColor(hsl);
    }

    /**
     * Darkening lowers lightness by twice the amount and raises saturation by half of it;
     * lightening raises lightness by the amount and lowers saturation by 0.35 of it. Example:
     * amount 0.1 with darken gives deltas -0.2 and +0.05.
     */
    public static final int adjustColorBrightness(int color, float amount, boolean darken) {
        if (darken) {
            float doubled = amount * 2;
            return adjustColorHsl(-doubled, doubled * 0.25f, color);
        }
        return adjustColorHsl(amount, -amount * 0.35f, color);
    }

    /**
     * Weights the channels by 0.299, 0.587 and 0.114 and compares the 0..1 result with 0.7: white
     * scores 1.0 and counts as light, mid-grey 128 scores about 0.50 and does not.
     */
    public static final boolean isLightColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        return ((Color.blue(color) * 0.114) + ((green * 0.587) + (red * 0.299))) / 255 > 0.7;
    }

    /**
     * Each element goes through JSONArray.put in order, so numbers, strings, nested JSON values
     * and nulls keep their JSON form.
     */
    public static final String toJsonArrayString(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        JSONArray jSONArray = new JSONArray();
        for (Object obj : objArr) {
            jSONArray.put(obj);
        }
        String json = jSONArray.toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        return json;
    }

    /**
     * Returns null when PasscodeUtils.isBlank reports the text blank, otherwise the same instance.
     */
    public static final String nullIfBlank(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (PasscodeUtils.isBlank(str)) {
            return null;
        }
        return str;
    }

    /** Flattens nested objects into a map whose keys are the dot-joined paths. */
    public static final HashMap flattenJson(String prefix, JSONObject jSONObject) throws JSONException {
        HashMap hashMap = new HashMap();
        Iterator<String> keys = jSONObject.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
        while (keys.hasNext()) {
            String next = keys.next();
            // The top-level call passes "" so root keys keep no leading dot; {"a":{"b":1}} becomes
            // the key "a.b".
            String path = prefix.length() == 0 ? next : prefix + "." + next;
            Object obj = jSONObject.get(next);
            // Only JSONObject values recurse; arrays and JSONObject.NULL are stored via toString,
            // as a JSON text and "null".
            if (obj instanceof JSONObject) {
                JSONObject nested = (JSONObject) obj;
                Intrinsics.checkNotNull(path);
                hashMap.putAll(flattenJson(path, nested));
            } else {
                // A literal key containing a dot can match a nested path, and whichever entry is
                // put later replaces the other.
                hashMap.put(path, obj.toString());
            }
        }
        return hashMap;
    }

    /**
     * Bolds the whole text; StyleSpan(1) is Typeface.BOLD and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE,
     * so text inserted at either edge is not bolded.
     */
    public static final SpannableStringBuilder boldText(String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new StyleSpan(1), 0, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }

    /** Turns {@code **text**} into bold text, working from the last match backwards so earlier offsets stay valid. */
    public static final SpannableStringBuilder applyBoldMarkdown(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        List matches = SequencesKt.toList(new Regex("\\*\\*(.+?)\\*\\*").findAll(spannableStringBuilder, 0));
        ListIterator listIterator = matches.listIterator(matches.size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                return spannableStringBuilder;
            }
            MatchResult popupShape = (MatchResult) listIterator.previous();
            int start = popupShape.getRange().getFirst();
            int last = popupShape.getRange().getLast();
            // Range ends are inclusive, so for "**hi**" at 0 the match is 0..5 and the inner text
            // is 2..4.
            int textStart = start + 2;
            int textEnd = last - 1;
            spannableStringBuilder.setSpan(new StyleSpan(1), textStart, textEnd, 33);
            // The closing markers are deleted before the opening ones so that the closing offsets
            // still hold; deleting the opening pair then shifts the span onto the bare text.
            spannableStringBuilder.delete(textEnd, last + 1);
            spannableStringBuilder.delete(start, textStart);
        }
    }

    /**
     * Returns an empty list for an empty keyword or text.
     */
    public static final List findKeywordRanges(String str, String keyword) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        if (keyword.length() == 0) {
            return EmptyList.INSTANCE;
        }
        if (str.length() == 0) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i < str.length()) {
            int found = PasscodeUtils.indexOf(str, keyword, i, true);
            if (found == -1) {
                break;
            }
            int end = keyword.length() + found;
            arrayList.add(RangeUtils.until(found, end));
            // Searching resumes at the end of each hit, so hits never overlap: "aaaa" with "aa"
            // gives ranges from 0 and 2 only.
            i = end;
        }
        return arrayList;
    }

    /**
     * Replaces only U+0020 with U+00A0 so the text does not wrap at those spaces; each swap is one
     * char for one char, so the length and later indices stay the same.
     */
    public static final SpannedString replaceSpacesWithNbsp(SpannedString value) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(value);
        for (int length = spannableStringBuilder.length() - 1; length > -1; length--) {
            if (spannableStringBuilder.charAt(length) == ' ') {
                spannableStringBuilder.replace(length, length + 1, (CharSequence) "\u00a0");
            }
        }
        return new SpannedString(spannableStringBuilder);
    }

    /**
     * Throws IllegalArgumentException naming the resource id when ResourceDrawables finds nothing,
     * instead of returning null.
     */
    public static final Drawable requireDrawable(Context context, int id) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Drawable drawable = ResourceDrawables.getDrawable(context, id);
        if (drawable == null) {
            throw new IllegalArgumentException(ArgEncoder.formatWithNumber(id, "Drawable ", " not found").toString());
        }
        return drawable;
    }

    /**
     * Same lookup as requireDrawable but passes a null result through to the caller.
     */
    public static final Drawable getDrawableOrNull(Context context, int id) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ResourceDrawables.getDrawable(context, id);
    }
}
