package dapp;

import app.torrerel.air.walletcore.moshi.MApiTransaction;

/** Something that orders activities for display. */
public interface SorterOwner {

    int sorter(MApiTransaction first, MApiTransaction second);
}
