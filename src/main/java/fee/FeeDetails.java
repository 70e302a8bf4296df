/*
 * Lays out a vertical sheet: two title/value rows (final fee and excess), an explanatory note and
 * a close button. The final fee is formatted by the fee object for token. The excess is always
 * shown in the native token, or in token itself when it has none. All views are built once in the
 * constructor and nothing here updates them.
 */
package fee;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigInteger;

import app.core.DensityUtils;
import app.display.TextFormatUtils;
import app.torrerel.air.walletcore.moshi.explainedFee.MExplainedTransferFee;
import kotlin.jvm.functions.Function0;
import localization.Strings;
import theme.ColorRole;
import theme.ThemeColors;
import wallet.TokenInfo;

/**
 * The "Blockchain Fee Details" sheet content of a transfer of token: the final fee the network
 * keeps, the excess that comes back to the wallet, and a button that runs onClose.
 */
public final class FeeDetails extends LinearLayout {
    public FeeDetails(Context context, TokenInfo token, MExplainedTransferFee fee, Function0<?> onClose) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dp(20);
        setPadding(padding, padding, padding, padding);
        addRow(Strings.localized("Final Fee"), fee.realFee.toDisplayString(token, true));
        // When nativeToken() returns null, token is treated as its own native token, so the excess
        // uses token's decimals and symbol.
        TokenInfo nativeToken = token.nativeToken() != null ? token.nativeToken() : token;
        BigInteger excess = fee.excessFee;
        // computeFractionDigits picks the number of decimals to show from the native token's
        // decimals and the excess amount itself.
        addRow(Strings.localized("Excess"), TextFormatUtils.formatCurrencyValue(excess, nativeToken.decimals, nativeToken.symbol,
                TextFormatUtils.computeFractionDigits(nativeToken.decimals, excess), false, false, false, 112));
        TextView note = new TextView(context);
        note.setText(Strings.localized("The excess of the fee sent with the transfer is returned to your wallet."));
        note.setTextColor(ThemeColors.colorOf(ColorRole.SecondaryText));
        // The 12 dp above the note separate it from the excess row, and the 16 dp below separate
        // it from the button.
        note.setPadding(0, DensityUtils.dp(12), 0, DensityUtils.dp(16));
        addView(note);
        Button button = new Button(context);
        button.setText(Strings.localized("Got It"));
        // The button only invokes onClose, so closing the sheet is up to that function.
        button.setOnClickListener(v -> onClose.invoke());
        addView(button);
    }

    /**
     * Each row is two stacked TextViews: a title in the secondary colour and a value in the
     * primary colour. The 8 dp under the value space the rows apart.
     */
    private void addRow(String title, String value) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(ThemeColors.colorOf(ColorRole.SecondaryText));
        addView(titleView);
        TextView valueView = new TextView(getContext());
        valueView.setText(value);
        valueView.setTextColor(ThemeColors.colorOf(ColorRole.PrimaryText));
        valueView.setPadding(0, 0, 0, DensityUtils.dp(8));
        addView(valueView);
    }
}
