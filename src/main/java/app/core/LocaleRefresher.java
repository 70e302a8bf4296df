package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import account.AccountIds;
import localization.Strings;

/**
 * Applies the app's language (AccountIds.languageCode) to the texts and to the context's
 * resources. A language without a translation is left as it is.
 */
public final class LocaleRefresher {

    private LocaleRefresher() {
    }

    public static void refresh(Context context) {
        String code = AccountIds.languageCode();
        if (!Strings.isLanguageSupported(context, code)) {
            return;
        }
        Strings.setLanguage(code);
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
