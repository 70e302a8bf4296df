package copying;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import app.ui.actions.TransactionDetailsScreen;
import app.wallet.ui2.FontLoader;

import localization.Strings;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * A value on the transaction details screen that copies itself when tapped (the exchange's
 * transaction id of a swap). A null value makes the tap do nothing. kind picks the text colour the
 * span draws with: 2 the primary text colour, any other the tint.
 */
public final class CopyClickSpan extends ClickableSpan {
    public final TransactionDetailsScreen screen;
    public final String value;
    public final int kind;

    public CopyClickSpan(TransactionDetailsScreen screen, String value, int kind) {
        this.screen = screen;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onClick(View widget) {
        String value = this.value;
        if (value == null) {
            return;
        }
        Context context = this.screen.context;
        // Haptics and the toast follow only a successful clipboard write.
        if (FontLoader.copyToClipboard(context, "", value)) {
            FontLoader.vibrate(context);
            Toast.makeText(context, Strings.translate("Transaction ID Copied"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ThemeColors.get(this.kind == 2 ? ColorRole.PrimaryText : ColorRole.Tint));
        ds.setUnderlineText(false);
    }
}
