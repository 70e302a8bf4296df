package app.session;

import com.google.firebase.sessions.settings.SettingsProvider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Stands in for the settings of a newer Firebase Sessions (3.x) that isn't served (the registry
 * serves 2.0.7 only): the local override settings and the remote settings, both the served 2.0.7
 * SettingsProvider, updated one after the other.
 */
public final class SessionCoordinator {
    public final SettingsProvider localOverrideSettings;
    public final SettingsProvider remoteSettings;

    public SessionCoordinator(SettingsProvider localOverrideSettings, SettingsProvider remoteSettings) {
        this.localOverrideSettings = localOverrideSettings;
        this.remoteSettings = remoteSettings;
    }

    /**
     * Updates the local override settings, then the remote ones. Each update may suspend;
     * SuspendContinuation resumes it with the same object.
     */
    public static Object run(SessionCoordinator outer, Continuation continuation) {
        SuspendContinuation frame;
        if (continuation instanceof SuspendContinuation && (((SuspendContinuation) continuation).result & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation) continuation;
            frame.result -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation(outer, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.result) {
            case 0:
                frame.result = 1;
                if (outer.localOverrideSettings.updateSettings(frame) == suspended) {
                    return suspended;
                }
                // falls through
            case 1:
                ResultKt.throwOnFailure(frame.resultValue);
                frame.result = 2;
                if (outer.remoteSettings.updateSettings(frame) == suspended) {
                    return suspended;
                }
                // falls through
            case 2:
                ResultKt.throwOnFailure(frame.resultValue);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
