package dapp;

import java.util.List;

import app.torrerel.air.walletcore.moshi.MApiTransaction;

/** Where an activity list takes its activities from: the loaded ones, in display order. */
public interface DappSource {

    /** The loaded activities, or null before the first page is in. */
    List<MApiTransaction> getTransactions();

    /** Whether older activities can still be loaded. */
    boolean getHasMore();
}
