/*
 * Link request for a network and its addresses keyed by chain, with no account address. Both
 * fields are dereferenced in equals and hashCode, so both must be non-null.
 */
package deeplink;

import chain.Chain;

import java.util.LinkedHashMap;

public final class View2 extends Request {
    public final Chain network;
    public final LinkedHashMap addressByChain;

    public View2(Chain network, LinkedHashMap addressByChain) {
        this.network = network;
        this.addressByChain = addressByChain;
    }

    @Override
    public final String getAccountAddress() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof View2) {
                View2 other = (View2) o;
                // Chain is an enum, so == compares constants; the map compares by entries and
                // ignores insertion order.
                if (network == other.network && addressByChain.equals(other.addressByChain)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = network.hashCode() * 31;
        return addressByChain.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Prints as View, not View2.
        return "View(accountAddress=null, network=" + network + ", addressByChain=" + addressByChain + ")";
    }
}
