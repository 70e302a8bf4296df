package app.swap.input;

import android.content.Context;
import android.text.InputType;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigInteger;

import token.Token;

/**
 * One amount field of the swap form: the decimal amount the user types for one side, the asset of
 * that side, and the balance line under the field.
 */
public final class AmountInputView extends LinearLayout {
    public final SwapAmountEditText amountEditText;
    public final AppCompatTextView balanceView;
    private Token asset;
    private String balance;
    private BigInteger tokenBalance;

    public AmountInputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        amountEditText = new SwapAmountEditText(context);
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amountEditText.setHint("0");
        addView(amountEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        balanceView = new AppCompatTextView(context);
        addView(balanceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final SwapAmountEditText getAmountEditText() {
        return amountEditText;
    }

    public final Token getAsset() {
        return asset;
    }

    /** The asset of this side; its symbol is shown as the field's hint. */
    public final void setAsset(Token asset) {
        this.asset = asset;
        String symbol = asset != null ? asset.getSymbol() : null;
        amountEditText.setHint(symbol != null ? "0 " + symbol : "0");
    }

    public final String getBalance() {
        return balance;
    }

    /** The balance text shown under the field. */
    public final void setBalance(String balance) {
        this.balance = balance;
        balanceView.setText(balance != null ? balance : "");
    }

    public final BigInteger getTokenBalance() {
        return tokenBalance;
    }

    /** The balance of the asset in its smallest units; null when unknown. */
    public final void setTokenBalance(BigInteger tokenBalance) {
        this.tokenBalance = tokenBalance;
    }
}
