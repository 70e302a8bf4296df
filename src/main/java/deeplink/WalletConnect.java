/*
 * Link request carrying the WalletConnect request Uri, rejected at construction when null.
 * Equality and the hash use only that Uri, and no account address is reported.
 */
package deeplink;

import android.net.Uri;

import java.util.Objects;

public final class WalletConnect extends Request {
    public final Uri requestUri;

    public WalletConnect(Uri requestUri) {
        Objects.requireNonNull(requestUri, "requestUri");
        this.requestUri = requestUri;
    }

    @Override
    public final String getAccountAddress() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // A WalletConnectPay with the same Uri is not equal, because the type check comes
            // first.
            if (o instanceof WalletConnect) {
                WalletConnect other = (WalletConnect) o;
                if (Objects.equals(requestUri, other.requestUri)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return requestUri.hashCode();
    }

    @Override
    public final String toString() {
        return "WalletConnect(accountAddress=null, requestUri=" + requestUri + ")";
    }
}
