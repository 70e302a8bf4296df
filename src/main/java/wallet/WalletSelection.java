package wallet;

import java.util.List;

/** An explore category: its title and its sites, in display order. */
public final class WalletSelection {
    public final String title;
    public final List<ActionMenuItem> sites;

    public WalletSelection(String title, List<ActionMenuItem> sites) {
        this.title = title;
        this.sites = sites;
    }
}
