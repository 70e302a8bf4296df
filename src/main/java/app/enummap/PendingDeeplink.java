/*
 * Immutable value that pairs a deeplink request with the source it came from, with equality, hash
 * code and string form all based on both fields.
 */
package app.enummap;

import deeplink.Request;
import app.links.UrlSource;

public final class PendingDeeplink {
    public final Request deeplink;
    public final UrlSource source;

    public PendingDeeplink(Request deeplink, UrlSource deeplinkSource) {
        this.deeplink = deeplink;
        this.source = deeplinkSource;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingDeeplink)) {
            return false;
        }
        PendingDeeplink pendingDeeplink = (PendingDeeplink) obj;
        // Deeplinks are compared with a null-tolerant equality check, while sources are compared
        // by identity.
        return NullChecksHolder.areEqual(this.deeplink, pendingDeeplink.deeplink) && this.source == pendingDeeplink.source;
    }

    public final int hashCode() {
        // hashCode dereferences both fields, so a null deeplink or source throws
        // NullPointerException here, even though equals accepts nulls.
        return this.source.hashCode() + (this.deeplink.hashCode() * 31);
    }

    public final String toString() {
        return "PendingDeeplink(deeplink=" + this.deeplink + ", source=" + this.source + ")";
    }

    private static final class NullChecksHolder {
        static boolean areEqual(Object first, Object second) {
            return checks.NullChecks.areEqual(first, second);
        }
    }
}
