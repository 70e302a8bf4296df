package services;

import app.wallet.ApiBridge;

/** Shared handles to the wallet's services, for Java callers. */
public final class WalletServices {
    public static final ApiBridge apiBridge = ApiBridge.INSTANCE;

    private WalletServices() {
    }
}
