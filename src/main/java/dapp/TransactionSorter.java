package dapp;

import app.torrerel.air.walletcore.moshi.MApiTransaction;

/** Activities newest first; two of the same time are ordered by id, so the order is stable. */
public final class TransactionSorter implements SorterOwner {

    public static final TransactionSorter INSTANCE = new TransactionSorter();

    private TransactionSorter() {
    }

    @Override
    public int sorter(MApiTransaction first, MApiTransaction second) {
        int byTime = Long.compare(second.getTimestamp(), first.getTimestamp());
        return byTime != 0 ? byTime : second.getId().compareTo(first.getId());
    }
}
