/*
 * Builds the two-factor confirmation page: the overlay hook first runs the base work, then sets a
 * localized title and appends one explanation text whose double-asterisk span is rendered bold.
 */
package mfa;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.display.TextFormatUtils;
import app.nav.BaseScreenController;
import app.ui3.BaseView;
import localization.Strings;

/** The "2FA with Telegram" screen opened from the security settings: a titled page with its explanation. */
public final class MfaScreen extends BaseScreenController {

    public MfaScreen(Context context) {
        super(context);
    }

    @Override
    public String getScreenName() {
        return "MFA";
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        showTitle(Strings.localized("2FA with Telegram"), true);
        BaseView text = new BaseView(context);
        text.setText(TextFormatUtils.applyBoldMarkdown(Strings.localized("Every transfer from this wallet then needs **your confirmation in Telegram**.")));
        // Here -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the text spans the container's
        // width and is as tall as its lines.
        getContainer().addView(text, new ConstraintLayout.LayoutParams(-1, -2));
    }
}
