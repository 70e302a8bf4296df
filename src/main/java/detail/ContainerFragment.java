package detail;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import app.explorer.links.BalanceHeaderView;
import app.explorer.links.ExplorerLinkAction;
import app.nav.NavigationController;
import app.syvadex.SyvaDexController;
import app.wallet.open.WalletOpenFragment;

import localization.Strings;

/**
 * Click listener shared by several screens, chosen by kind. Kind 6 is the "more" button of a
 * token's balance header (first: the button, second: the header): it opens the token's links, on
 * the chain's block explorer, CoinMarketCap, CoinGecko, GeckoTerminal and DEX Screener.
 */
public final class ContainerFragment implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ContainerFragment(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 8) {
            SyvaDexController rules = (SyvaDexController) first;
            NavigationController navigation = rules.getWindow();
            if (navigation != null) {
                navigation.push(new WalletOpenFragment((Context) second, rules.network, rules.words, true, false, rules.subtitle2, "daily"), true, null);
            }
        }
        if (kind == 6) {
            View anchor = (View) first;
            BalanceHeaderView header = (BalanceHeaderView) second;
            String[] titles = {Strings.get("Open in Explorer"), "CoinMarketCap", "CoinGecko", "GeckoTerminal", "DEX Screener"};
            PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
            for (int i = 0; i < titles.length; i++) {
                menu.getMenu().add(Menu.NONE, i + 1, i, titles[i]);
            }
            menu.setOnMenuItemClickListener(item -> {
                new ExplorerLinkAction(header, item.getItemId()).invoke();
                return true;
            });
            menu.show();
        }
    }
}
