/*
 * Orders MCollectionTabToShow items by name through StringOrder.compare; any other argument type
 * throws ClassCastException.
 */
package activity;

import app.torrerel.air.walletcore.models.MCollectionTabToShow;

import text.StringOrder;

import java.util.Comparator;

public final class TabComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return StringOrder.compare(((MCollectionTabToShow) first).getName(), ((MCollectionTabToShow) second).getName());
    }
}
