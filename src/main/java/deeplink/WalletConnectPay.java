/*
 * Link request holding a request Uri that must be non-null at construction. Equality and hashing
 * use that Uri alone, and getAccountAddress returns null.
 */
package deeplink;

import android.net.Uri;

import java.util.Objects;

public final class WalletConnectPay extends Request {
    public final Uri requestUri;

    public WalletConnectPay(Uri requestUri) {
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
            // Only another WalletConnectPay can be equal; a WalletConnect with the same Uri is
            // not.
            if (o instanceof WalletConnectPay) {
                WalletConnectPay other = (WalletConnectPay) o;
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
        return "WalletConnectPay(accountAddress=null, requestUri=" + requestUri + ")";
    }
}
