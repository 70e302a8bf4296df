package currency;

import java.util.Set;

/**
 * The base currencies the wallet can show amounts in. The code is what the SDK and the stored
 * settings use; the sign is the short symbol put in front of (or after) an amount.
 */
public enum Currency2 {
    USD("USD", "$", "US Dollar", 2, 1.0),
    EUR("EUR", "€", "Euro", 2, 0.92),
    RUB("RUB", "₽", "Russian Ruble", 2, 90.0),
    CNY("CNY", "¥", "Chinese Yuan", 2, 7.2),
    BTC("BTC", "BTC", "Bitcoin", 6, 0.000016),
    TON("TON", "TON", "Toncoin", 4, 0.2);

    public static final Companion Companion = new Companion();
    /** Signs written after the amount rather than before it. */
    public static final Set<String> postfixCurrencies = Set.of("₽");

    public final String code;
    public final String sign;
    public final String fullName;
    public final int decimals;
    public final double usdRate;

    Currency2(String code, String sign, String name, int decimals, double usdRate) {
        this.code = code;
        this.sign = sign;
        this.fullName = name;
        this.decimals = decimals;
        this.usdRate = usdRate;
    }

    public final String getCode() { return code; }
    public final String getSign() { return sign; }
    public final String getSymbol() { return sign; }
    public final String symbol() { return sign; }
    public final int getDecimals() { return decimals; }
    public final int decimals() { return decimals; }
    public final int precision() { return decimals; }
    public final String title() { return code; }
    public final String getTitle() { return code; }
    public final String subtitle() { return fullName; }

    /** Units of this currency per US dollar, used while no market rate has been loaded. */
    public final double fallbackRate() { return usdRate; }

    public static final class Companion {
        private Companion() {}

        public final Currency2 fromCode(String code) {
            for (Currency2 c : values()) {
                if (c.code.equalsIgnoreCase(code)) return c;
            }
            return USD;
        }
    }
}
