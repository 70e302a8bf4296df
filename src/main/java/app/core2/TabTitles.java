package app.core2;

import app.collectibles.ui.AllNftsTab;
import app.collectibles.ui.CollectionTab;
import app.collectibles.ui.ReadOnlyTab;
import app.collectibles.ui.SingleCollectionTab;

import localization.Strings;

/** The title a collectibles tab is shown under, e.g. in "Are you sure you want to unpin %tab%?". */
public final class TabTitles {
    private TabTitles() {
    }

    /** A single collection's name, the Telegram Gifts tab's localized name, or a read-only tab's name. */
    public static String titleOf(CollectionTab tab) {
        if (tab instanceof SingleCollectionTab) {
            return ((SingleCollectionTab) tab).collection.getName();
        }
        if (tab instanceof AllNftsTab) {
            return Strings.localize("Telegram Gifts");
        }
        if (tab instanceof ReadOnlyTab) {
            String name = ((ReadOnlyTab) tab).name;
            return name != null ? name : "";
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
