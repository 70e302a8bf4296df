package screens;

import android.content.Context;

import app.nav.BaseScreenController;
import localization.Strings;

/** The screen that shows the recovery words; it warns when a screenshot is taken. */
public class MnemonicScreen extends BaseScreenController {

    public MnemonicScreen(Context context) {
        super(context);
    }

    @Override
    public String getScreenName() {
        return "MnemonicScreen";
    }

    public static String localized(String key) {
        return Strings.localized(key);
    }
}
