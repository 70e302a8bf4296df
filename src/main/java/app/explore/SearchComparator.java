/*
 * Comparator with three modes chosen by case number. PendingAction items are tested on name, then
 * a WalletRequest's alias, then URL; history items on title; visited sites on title or URL. Each
 * field is lower-cased with Locale.ROOT, but the query is used as given with ignoreCase false, so
 * a query of "Ton" never matches a title of "TON Space". Items with equal flags compare as 0, so a
 * stable sort keeps their original order.
 */
package app.explore;

import app.torrerel.air.walletcore.models.MExploreHistory;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import app.actions.PendingAction;

import wallet.WalletRequest;

/* Orders items that contain the query before those that don't. */
public final class SearchComparator implements Comparator {
    public final int classId;
    /**
     * Must already be lower-case to match anything that holds letters.
     */
    public final String query;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                PendingAction pendingAction = (PendingAction) obj2;
                String name = pendingAction.getName();
                String str = this.query;
                // Fields are tried in order, and a later one is checked only while none before it
                // matched. A null field counts as no match.
                boolean contains = name != null && StringsKt.contains(name.toLowerCase(Locale.ROOT), str, false);
                if (!contains && pendingAction instanceof WalletRequest) {
                    String str2 = ((WalletRequest) pendingAction).alias;
                    contains = str2 != null && StringsKt.contains(str2.toLowerCase(Locale.ROOT), str, false);
                }
                if (!contains) {
                    String url = pendingAction.getUrl();
                    contains = url != null && StringsKt.contains(url.toLowerCase(Locale.ROOT), str, false);
                }
                Boolean bool = contains;
                PendingAction pendingAction2 = (PendingAction) obj;
                String name2 = pendingAction2.getName();
                boolean contains2 = name2 != null && StringsKt.contains(name2.toLowerCase(Locale.ROOT), str, false);
                if (!contains2 && pendingAction2 instanceof WalletRequest) {
                    String str3 = ((WalletRequest) pendingAction2).alias;
                    contains2 = str3 != null && StringsKt.contains(str3.toLowerCase(Locale.ROOT), str, false);
                }
                if (!contains2) {
                    String url2 = pendingAction2.getUrl();
                    contains2 = url2 != null && StringsKt.contains(url2.toLowerCase(Locale.ROOT), str, false);
                }
                // The second item's flag comes first. With obj matching and obj2 not, this is
                // compareValues(false, true), which is negative, so obj sorts first.
                return ComparisonsKt.compareValues(bool, contains2);
            case 1:
                return ComparisonsKt.compareValues(Boolean.valueOf(StringsKt.contains(((MExploreHistory.HistoryItem) obj2).getTitle().toLowerCase(Locale.ROOT), this.query, false)), Boolean.valueOf(StringsKt.contains(((MExploreHistory.HistoryItem) obj).getTitle().toLowerCase(Locale.ROOT), this.query, false)));
            default:
                MExploreHistory.VisitedSite site = (MExploreHistory.VisitedSite) obj2;
                Boolean valueOf = Boolean.valueOf(StringsKt.contains(site.getTitle().toLowerCase(Locale.ROOT), this.query, false) || StringsKt.contains(site.getUrl().toLowerCase(Locale.ROOT), this.query, false));
                MExploreHistory.VisitedSite site2 = (MExploreHistory.VisitedSite) obj;
                return ComparisonsKt.compareValues(valueOf, Boolean.valueOf(StringsKt.contains(site2.getTitle().toLowerCase(Locale.ROOT), this.query, false) || StringsKt.contains(site2.getUrl().toLowerCase(Locale.ROOT), this.query, false)));
        }
    }

    public SearchComparator(int i, String str) {
        this.classId = i;
        this.query = str;
    }
}
