/*
 * Static helpers that turn numbers and timestamps into display strings: compact suffixed numbers,
 * US-dollar amounts, space-grouped integers, and dates in the app language. formatDate resolves
 * that language once, stores it in PrefsHolder.language, and reuses one SimpleDateFormat per
 * pattern and locale from formatCache.
 */
package app.indicator;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Pair;
import app.core2.PrefsHolder;
import app.display.DisplayConfig;
import localization.Strings;
import kotlin.text.StringsKt;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class ChartFormats {
    public static final String[] SUFFIXES = {"", "K", "M", "B", "T"};
    public static final LinkedHashMap formatCache = new LinkedHashMap();

    /**
     * Values from -9999 to 9999 print as plain digits. Larger magnitudes are divided by 1000 until
     * below 1000 or the last suffix is reached, then printed with exactly two decimals, so 12000
     * gives 12.00K and 1234567 gives 1.23M. The float conversion loses precision for very large
     * values.
     */
    public static String formatCompact(long value) {
        if (-9999L <= value && value < 10000L) {
            return String.valueOf(value);
        }

        float absValue = (float) value;
        int index = 0;
        while (Math.abs(absValue) >= 1000.0f && index < SUFFIXES.length - 1) {
            absValue /= 1000.0f;
            index++;
        }

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');

        // Builds the pattern #.00, forcing two fraction digits; the US symbols keep a dot as the
        // separator whatever the device locale.
        StringBuilder patternBuilder = new StringBuilder("#.");
        for (int i = 0; i < 2; i++) {
            patternBuilder.append('0');
        }
        String pattern = patternBuilder.toString();
        DecimalFormat formatter = new DecimalFormat(pattern, symbols);
        return formatter.format(absValue) + SUFFIXES[index];
    }

    /**
     * Always US locale and USD, so 1234 gives $1,234.00.
     */
    public static String formatCurrency(long value) {
        Locale locale = Locale.US;
        NumberFormat formatter = NumberFormat.getCurrencyInstance(locale);
        formatter.setCurrency(Currency.getInstance("USD"));
        String result = formatter.format((double) value);
        return result;
    }

    public static String formatDate(long timeInMillis, String pattern) {
        Date date = new Date(timeInMillis);
        String language = PrefsHolder.language;
        // The language lookup falls back in order: Strings.loadLanguage, then the application
        // context if getting it does not throw, then the stored language preference with en as
        // default.
        if (language == null) {
            Object syncObject = Strings.lock;
            String currentLanguage = Strings.loadLanguage();
            if (currentLanguage == null) {
                Context context = null;
                boolean contextAvailable = true;
                try {
                    context = DisplayConfig.getApplicationContext();
                } catch (Throwable e) {
                    contextAvailable = false;
                }
                if (contextAvailable) {
                    currentLanguage = Strings.languageFor(context);
                }
                if (currentLanguage == null) {
                    SharedPreferences prefs = PrefsHolder.sharedPreferences;
                    String defaultLang = "en";
                    currentLanguage = prefs.getString("language", defaultLang);
                    if (currentLanguage == null) currentLanguage = defaultLang;
                }
            }
            PrefsHolder.language = currentLanguage;
            language = currentLanguage;
        }

        Locale locale = new Locale(language);
        // Formatters are never evicted, so the cache holds one per distinct pattern and language
        // pair.
        Pair cacheKey = new Pair(pattern, locale);
        LinkedHashMap cache = formatCache;
        SimpleDateFormat formatter = (SimpleDateFormat) cache.get(cacheKey);
        if (formatter == null) {
            formatter = new SimpleDateFormat(pattern, locale);
            cache.put(cacheKey, formatter);
        }

        String out = formatter.format(date);
        return out;
    }

    public static String formatGrouped(long value) {
        // 1234567 becomes 1,234,567 and then 1 234 567.
        String valueStr = String.format(Locale.US, "%,d", Long.valueOf(value));
        return StringsKt.replace(valueStr, ',', ' ', false);
    }
}
