package app.ui.tabs;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import app.actions.ClickHandler;
import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.ui3.BaseView;
import localization.Strings;
import theme.ColorRole;
import theme.ThemeColors;
import wallet.TokenInfo;

/**
 * A screen with one token row: tapping it opens the picker of the TON tokens (ClickHandler kind
 * 2), and the token picked there (TokenSelectedCallback) becomes the selected one.
 */
public class SelectTokenScreen extends BaseScreenController {
    public TokenInfo selectedToken;
    public final BaseView tokenRow;

    public SelectTokenScreen(Context context) {
        super(context);
        tokenRow = new BaseView(context);
        tokenRow.setGravity(Gravity.CENTER_VERTICAL);
        tokenRow.setPadding(DensityUtils.dp(20), 0, DensityUtils.dp(20), 0);
        tokenRow.setOnClickListener(new ClickHandler(2, this));
        updateTokenRow();
    }

    @Override
    public String getScreenName() {
        return "SelectToken";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(Strings.localize("Select Token"));
        getContainer().addView(tokenRow, new ViewGroup.LayoutParams(-1, DensityUtils.dp(56)));
    }

    /** Called with the token picked in the picker. */
    public final void selectToken(TokenInfo token) {
        selectedToken = token;
        updateTokenRow();
    }

    public final void updateTokenRow() {
        tokenRow.setText(selectedToken != null ? selectedToken.symbol : Strings.localize("Select Token"));
        tokenRow.setTextColor(ThemeColors.get(selectedToken != null ? ColorRole.PrimaryText : ColorRole.SecondaryText));
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        updateTokenRow();
    }
}
