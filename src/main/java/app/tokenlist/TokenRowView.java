package app.tokenlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import activity.AssetLookup;
import app.actions.ClickHandler;
import app.nft.detail.LongPressAction;
import app.ui3.BaseView;
import kotlin.jvm.functions.Function1;
import mask.MaskConfig;
import mask.MaskedView;
import theme.ColorRole;
import wallet.TokenBalance;
import wallet.TokenInfo;

/**
 * One row of a token list: the token's name on the left and the held amount on the right. A tap
 * hands the row's balance to {@link #onSelect}, a long press to {@link #onLongPress}.
 */
public final class TokenRowView extends LinearLayout {
    /** The balance shown; {@link #tokenBalance} is the same value. */
    public TokenBalance balance;
    public TokenBalance tokenBalance;
    public Function1 onSelect;
    public Function1 onLongPress;

    public final TextView nameLabel;
    public final TextView amountLabel;
    /** The amount, masked while balances are hidden. */
    public final MaskedView amountMask;

    public TokenRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        nameLabel = new BaseView(context);
        ((BaseView) nameLabel).setTextColor(ColorRole.PrimaryText);
        nameLabel.setSingleLine(true);
        nameLabel.setEllipsize(TextUtils.TruncateAt.END);
        addView(nameLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        amountLabel = new BaseView(context);
        ((BaseView) amountLabel).setTextColor(ColorRole.PrimaryText);
        amountLabel.setSingleLine(true);
        amountMask = new MaskedView(amountLabel, new MaskConfig(0, 2, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0, 0, 504));
        addView(amountMask, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new ClickHandler(17, this));
        setOnLongClickListener(new LongPressAction(5, this));
    }

    /** Shows the balance: the token's name (its slug while the token is unknown) and the amount. */
    public void bind(TokenBalance value) {
        balance = value;
        tokenBalance = value;
        TokenInfo token = AssetLookup.find(value.token, false);
        nameLabel.setText(token != null ? token.getDisplayName() : value.token);
        BigDecimal amount = new BigDecimal(value.amountValue);
        if (token != null) {
            amount = amount.movePointLeft(token.decimals);
        }
        String symbol = token != null && token.symbol != null ? " " + token.symbol : "";
        amountLabel.setText(amount.stripTrailingZeros().toPlainString() + symbol);
        amountMask.update(false);
    }
}
