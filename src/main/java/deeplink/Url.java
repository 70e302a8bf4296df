/*
 * Link request wrapping a PayConfig, with no account address. equals, hashCode and toString all go
 * through the config, which must be non-null for equals and hashCode.
 */
package deeplink;

import wallet.PayConfig;

public final class Url extends Request {
    public final PayConfig config;

    public Url(PayConfig config) {
        this.config = config;
    }

    @Override
    public final String getAccountAddress() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Url) {
                Url other = (Url) o;
                // Equality is whatever PayConfig.equals defines.
                if (config.equals(other.config)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return config.hashCode();
    }

    @Override
    public final String toString() {
        return "Url(accountAddress=null, config=" + config + ")";
    }
}
