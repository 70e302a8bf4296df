/*
 * Stacks two labels vertically, fills them in setOption and colours them in applyTheme. The
 * constructor sets 16dp side and 10dp vertical padding, builds both labels, attaches the click
 * handler and applies the theme once. Nothing shows until setOption is called, and setOption(null)
 * clears both labels.
 */
package app.walletconnect.options;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.math.BigDecimal;
import java.math.BigInteger;

import app.actions.ClickHandler;
import app.core.DensityUtils;
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontWeight;

import kotlin.jvm.functions.Function1;

import theme.ColorRole;

/**
 * One WalletConnect Pay payment option: the amount with its asset symbol over the network name.
 * A tap hands the option to onSelect (ClickHandler kind 24); nothing happens until both are set.
 */
public final class PaymentOptionView extends LinearLayout implements ThemeAware {
    public final BaseView amountView;
    public final BaseView networkView;
    public WcPayPaymentOption option;
    public Function1 onSelect;

    public PaymentOptionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dp(16);
        setPadding(padding, DensityUtils.dp(10), padding, DensityUtils.dp(10));
        amountView = new BaseView(context);
        amountView.setFont(16.0f, FontWeight.Medium);
        networkView = new BaseView(context);
        networkView.setFont(13.0f, FontWeight.Regular);
        addView(amountView, new LayoutParams(-1, -2));
        addView(networkView, new LayoutParams(-1, -2));
        setOnClickListener(new ClickHandler(24, this));
        // Runs once here so the labels already have their colours before any theme change calls it
        // again.
        applyTheme();
    }

    public final void setOption(WcPayPaymentOption option) {
        this.option = option;
        // Null clears both labels and returns before the amount arithmetic, which would otherwise
        // read fields of a missing option.
        if (option == null) {
            amountView.setText(null);
            networkView.setText(null);
            return;
        }
        // The value is in the smallest unit: 1500000000 with 9 decimals shows as "1.5 TON".
        BigDecimal amount = new BigDecimal(new BigInteger(option.getAmountValue()), option.getDisplay().getDecimals());
        // stripTrailingZeros drops the zeros the scale adds, and toPlainString keeps the result
        // out of exponent form. For example, 10000000000 with 9 decimals strips to 1E+1 but prints
        // as "10".
        amountView.setText(amount.stripTrailingZeros().toPlainString() + " " + option.getDisplay().getAssetSymbol());
        String network = option.getDisplay().getNetworkName();
        networkView.setText(network);
        // GONE rather than INVISIBLE, so an option without a network name takes no room under the
        // amount.
        networkView.setVisibility(network != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void applyTheme() {
        amountView.setTextColor(ColorRole.PrimaryText);
        networkView.setTextColor(ColorRole.SecondaryText);
    }
}
