package bridge;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.wallet.ApiBridge;

/**
 * Default-network callback registered once for the collect web view: it posts NetworkOnlineEvent
 * while the network has internet (capability 12) and NetworkOfflineEvent when it is lost.
 */
public final class NetworkCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            ApiBridge.post(NetworkOnlineEvent.INSTANCE);
        } else {
            ApiBridge.post(NetworkOfflineEvent.INSTANCE);
        }
    }

    @Override
    public void onLost(Network network) {
        ApiBridge.post(NetworkOfflineEvent.INSTANCE);
    }
}
