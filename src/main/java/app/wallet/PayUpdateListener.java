package app.wallet;

import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

/**
 * Receives the SDK updates of the classes it subscribed to with ApiBridge.subscribe. A listener
 * overrides the entry it knows; they reach one another.
 */
public interface PayUpdateListener {
    default void onUpdate(ApiUpdate update) {
        onBridgeUpdate(update);
    }

    default void onBridgeUpdate(ApiUpdate update) {
        onPayUpdate(update);
    }

    default void onPayUpdate(ApiUpdate update) {
    }
}
