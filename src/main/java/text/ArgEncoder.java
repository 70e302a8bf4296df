package text;

import android.content.Context;
import androidx.work.WorkInfo;
import app.ui3.BaseView;
import app.wallet.ApiBridge;
import app.wallet.ui2.FontWeight;
import app.core2.ProtoFields;
import com.google.firebase.encoders.EncodingException;
import java.util.List;

/**
 * Small shared steps for building strings and call arguments: joining strings, closing a
 * toString() builder, and adding a value as JSON text to an argument list.
 */
public final class ArgEncoder {
    private ArgEncoder() {
    }

    /** The failure an encoder throws for a value of a type it cannot encode. */
    public static EncodingException failure(Object value) {
        return ProtoFields.noEncoder(value);
    }

    /** Adds {@code value} to {@code args} as the JSON text Moshi writes for {@code type}. */
    public static <T> void encode(Class<T> type, T value, List<String> args) {
        args.add(ApiBridge.getMoshi().adapter(type).toJson(value));
    }

    public static <T> void add(Class<T> type, T value, List<String> args) {
        encode(type, value, args);
    }

    public static <T> void addArg(Class<T> type, T value, List<String> args) {
        encode(type, value, args);
    }

    public static <T> void append(Class<T> type, T value, List<String> args) {
        encode(type, value, args);
    }

    public static <T> void encodeArg(Class<T> type, T value, List<String> args) {
        encode(type, value, args);
    }

    /** {@code prefix} followed by {@code number}, e.g. a storage key with an index. */
    public static String encode(String prefix, int number) {
        return prefix + number;
    }

    /** Appends the last field value and the closing character, and returns the text. */
    public static String finish(StringBuilder sb, boolean value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }

    public static String finish(StringBuilder sb, Object value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }

    public static String appendAndClose(StringBuilder sb, boolean value, char closing) {
        return finish(sb, value, closing);
    }

    public static String appendAndClose(StringBuilder sb, Object value, char closing) {
        return finish(sb, value, closing);
    }

    public static String appendAndFinish(StringBuilder sb, boolean value, char closing) {
        return finish(sb, value, closing);
    }

    public static String appendClosing(StringBuilder sb, boolean value, char closing) {
        return finish(sb, value, closing);
    }

    public static String appendValue(StringBuilder sb, boolean value, char closing) {
        return finish(sb, value, closing);
    }

    public static String joinBoolean(StringBuilder sb, boolean value, char closing) {
        return finish(sb, value, closing);
    }

    public static String p(StringBuilder sb, boolean value, char closing) {
        return finish(sb, value, closing);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat3(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String concatAll(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String concatenate(String first, String second) {
        return first + second;
    }

    public static String combine(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concatInt(String text, int number) {
        return text + number;
    }

    /** A builder holding {@code prefix}, the number and {@code suffix}. */
    public static StringBuilder formatWithNumber(int number, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(number);
        sb.append(suffix);
        return sb;
    }

    /** A builder holding {@code text} and then {@code separator}, ready for the next part. */
    public static StringBuilder withSeparator(String text, String separator) {
        StringBuilder sb = new StringBuilder(text);
        sb.append(separator);
        return sb;
    }

    public static StringBuilder builderOf(String first, String second) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        return sb;
    }

    /** The element {@code fromEnd} places from the end: 1 is the last one. */
    public static Object get(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /** True once the work reached a final state (succeeded, failed or cancelled). */
    public static boolean isFinished(WorkInfo.State state) {
        return state.isFinished();
    }

    /** A text view with the given size (sp) and weight; a null weight is the regular font. */
    public static BaseView createTextView(Context context, float size, FontWeight weight) {
        BaseView view = new BaseView(context);
        view.setTextStyle(size, weight);
        return view;
    }

    public static BaseView newLabel(Context context, float size, FontWeight weight) {
        return createTextView(context, size, weight);
    }
}
