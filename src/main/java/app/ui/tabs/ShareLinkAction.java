/*
 * Action run from the invoice link popup that either copies the link to the clipboard or offers it
 * to other apps through the system share sheet, depending on which constructor built it. Both
 * paths take their context from the bound screen.
 */
package app.ui.tabs;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import localization.Strings;
import app.wallet.ui2.FontLoader;

public final class ShareLinkAction implements kotlin.jvm.functions.Function0 {
    // 0 copies the link, 1 shares it.
    public final int type;
    public final String link;
    public final AttributeValue screen;

    /**
     * Screen-first argument order builds the copy action; link-first order builds the share
     * action.
     */
    public ShareLinkAction(AttributeValue attributeValue, String str) {
        this.type = 0;
        this.screen = attributeValue;
        this.link = str;
    }

    public ShareLinkAction(String str, AttributeValue attributeValue) {
        this.type = 1;
        this.link = str;
        this.screen = attributeValue;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AttributeValue attributeValue = this.screen;
        String str = this.link;
        switch (i) {
            case 0:
                Context context = attributeValue.context;
                // Haptic feedback and the short confirmation toast happen only when
                // copyToClipboard reports success.
                if (FontLoader.copyToClipboard(context, "", str)) {
                    FontLoader.performHapticFeedback(context);
                    Strings strings = Strings.INSTANCE;
                    Toast.makeText(context, Strings.get("Invoice Link Copied"), 0).show();
                }
                return unit;
            default:
                // A plain-text SEND intent carries the link as EXTRA_TEXT, and wrapping it in a
                // chooser titled Share lets the user pick the target app.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", str);
                Context context2 = attributeValue.getContextOrNull();
                // When getContextOrNull returns null, nothing is started and the action still
                // returns Unit.
                if (context2 != null) {
                    Strings strings2 = Strings.INSTANCE;
                    context2.startActivity(Intent.createChooser(intent, Strings.get("Share")));
                }
                return unit;
        }
    }
}
