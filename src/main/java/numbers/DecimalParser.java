package numbers;

import java.math.BigDecimal;

import kotlin.text.StringsKt;

/** Parses decimal numbers sent as text by the wallet SDK; text that is not a number gives null. */
public final class DecimalParser {
    private DecimalParser() {
    }

    public static BigDecimal parseOrNull(String text) {
        return text == null ? null : StringsKt.toBigDecimalOrNull(text);
    }

    public static Double parse(String text) {
        return text == null ? null : StringsKt.toDoubleOrNull(text);
    }
}
