/*
 * Holds the values describing one session event, all final, and compares, hashes and prints them
 * field by field. The constructor rejects a null session id, first session id or authentication
 * token. The data collection status and installation id may be null, and every member handles
 * that.
 */
package app.session;


import java.util.Objects;
import com.google.firebase.sessions.DataCollectionStatus;
import kotlin.jvm.internal.Intrinsics;
public final class SessionInfo {
    public final long eventTimestampUs;
    public final String firstSessionId;
    public final String sessionId;
    public final int sessionIndex;
    public final DataCollectionStatus dataCollectionStatus;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    /**
     * Arguments run sessionId, firstSessionId, index, timestamp, then the rest, unlike the field
     * declaration order, so call sites must follow this signature rather than the field list.
     */
    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs,
            DataCollectionStatus dataCollectionStatus, String firebaseInstallationId,
            String firebaseAuthenticationToken) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(firstSessionId, "firstSessionId");
        Intrinsics.checkNotNullParameter(firebaseAuthenticationToken, "firebaseAuthenticationToken");
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        // The nullable status and installation id are compared with areEqual, which counts two
        // nulls as equal, matching how hashCode treats them.
        return Intrinsics.areEqual(this.sessionId, sessionInfo.sessionId) && Intrinsics.areEqual(this.firstSessionId, sessionInfo.firstSessionId) && this.sessionIndex == sessionInfo.sessionIndex && this.eventTimestampUs == sessionInfo.eventTimestampUs && Intrinsics.areEqual(this.dataCollectionStatus, sessionInfo.dataCollectionStatus) && Intrinsics.areEqual(this.firebaseInstallationId, sessionInfo.firebaseInstallationId) && Intrinsics.areEqual(this.firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken);
    }

    @Override
    public final int hashCode() {
        // Must cover the same fields as equals, so a field added to one must be added to the
        // other. A null status or installation id, which the constructor accepts, hashes as 0.
        return ((((((this.sessionId.hashCode() * 31 + this.firstSessionId.hashCode()) * 31 + this.sessionIndex) * 31 + Long.hashCode(this.eventTimestampUs)) * 31 + Objects.hashCode(this.dataCollectionStatus)) * 31 + Objects.hashCode(this.firebaseInstallationId)) * 31) + this.firebaseAuthenticationToken.hashCode();
    }

    @Override
    public final String toString() {
        // Null status or installation id prints as the word null, and fields appear in constructor
        // order.
        return "SessionInfo(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", eventTimestampUs=" + this.eventTimestampUs + ", dataCollectionStatus=" + this.dataCollectionStatus + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ')';
    }
}
