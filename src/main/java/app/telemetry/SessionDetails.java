/*
 * Immutable holder for a non-null session id, compared, hashed and printed by that id alone.
 */
package app.telemetry;

import app.camera.LogFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {
    public final String sessionId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SessionDetails)) return false;
        SessionDetails sessionDetails = (SessionDetails) obj;
        if (!Intrinsics.areEqual(sessionId, sessionDetails.sessionId)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return LogFormatter.join(new StringBuilder("SessionDetails(sessionId="), sessionId, ')');
    }

    public SessionDetails(String sessionId) {
        // Throws on a null id, so hashCode can call sessionId.hashCode without a null check.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    @Override
    public final int hashCode() {
        return sessionId.hashCode();
    }
}
