package app.session;

import android.util.Log;

import com.google.firebase.sessions.api.FirebaseSessionsDependencies;
import com.google.firebase.sessions.api.SessionSubscriber;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Stands in for the shared session repository of a newer Firebase Sessions (3.x) that isn't served
 * (the registry serves 2.0.7 only): the part that tells the registered session subscribers
 * (Crashlytics, Performance) about a new session. The subscribers come from the served 2.0.7
 * FirebaseSessionsDependencies.
 */
public final class SessionRepository {
    private static final String TAG = "FirebaseSessions";

    /**
     * Tells every registered subscriber that the session is now sessionId; source says whether it is
     * a session of this process (GENERAL) or a fallback one. Waiting for the subscribers to register
     * suspends; ContinuationWrapper resumes it, re-entering here with null arguments and its saved ones.
     */
    public static Object load(SessionRepository owner, DataSource source, String sessionId, Continuation continuation) {
        ContinuationWrapper frame;
        if (continuation instanceof ContinuationWrapper && (((ContinuationWrapper) continuation).labelBits & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationWrapper) continuation;
            frame.labelBits -= Integer.MIN_VALUE;
        } else {
            frame = new ContinuationWrapper(owner, continuation);
        }
        Object subscribers;
        if (frame.labelBits == 0) {
            frame.dataSource = source;
            frame.sessionKey = sessionId;
            frame.labelBits = 1;
            subscribers = FirebaseSessionsDependencies.INSTANCE.getRegisteredSubscribers$com_google_firebase_firebase_sessions(frame);
            if (subscribers == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return subscribers;
            }
        } else {
            source = frame.dataSource;
            sessionId = frame.sessionKey;
            subscribers = frame.result;
            ResultKt.throwOnFailure(subscribers);
        }
        Map<?, ?> registered = (Map<?, ?>) subscribers;
        for (Object subscriber : registered.values()) {
            ((SessionSubscriber) subscriber).onSessionChanged(new SessionSubscriber.SessionDetails(sessionId));
        }
        if (source == DataSource.FALLBACK) {
            Log.d(TAG, "Notified " + registered.size() + " subscribers of fallback session " + sessionId);
        } else {
            Log.d(TAG, "Notified " + registered.size() + " subscribers of session " + sessionId);
        }
        return Unit.INSTANCE;
    }
}
