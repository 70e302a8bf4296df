package app.explore;

import app.torrerel.air.walletcore.moshi.ApiDapp;

/** A connected dapp in the dapps list; the last one of the list is drawn with rounded bottom corners. */
public final class DappItem {
    public final ApiDapp dapp;
    public final boolean isLast;

    public DappItem(ApiDapp dapp, boolean isLast) {
        this.dapp = dapp;
        this.isLast = isLast;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DappItem)) {
            return false;
        }
        DappItem item = (DappItem) other;
        return isLast == item.isLast && java.util.Objects.equals(dapp, item.dapp);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(dapp) * 31 + (isLast ? 1 : 0);
    }

    @Override
    public String toString() {
        return "DappItem(dapp=" + dapp + ", isLast=" + isLast + ")";
    }
}
