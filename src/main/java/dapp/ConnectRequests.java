package dapp;

import java.util.List;
import java.util.Map;

/**
 * Builds the connect request of a dapp (DispatchCallback kind 14): who asks for the connection,
 * the proof it wants signed on each chain and the networks it asks for.
 */
public final class ConnectRequests {
    private ConnectRequests() {
    }

    public static Request create(String appName, String domain, Map proofs, List requestedNetworks) {
        return new Request(appName, domain, proofs, requestedNetworks);
    }

    /** A dapp's connect request: its name and domain, the proofs by chain and the networks asked for. */
    public static final class Request {
        public final String appName;
        public final String domain;
        public final Map proofs;
        public final List requestedNetworks;

        public Request(String appName, String domain, Map proofs, List requestedNetworks) {
            this.appName = appName;
            this.domain = domain;
            this.proofs = proofs;
            this.requestedNetworks = requestedNetworks;
        }
    }
}
