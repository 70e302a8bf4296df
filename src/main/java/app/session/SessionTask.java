package app.session;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera2.CameraControl;

/**
 * Resolver of a camera control's session work. Kind 1 updates the session config and completes
 * once a capture result arrives after the session carries that update.
 */
public final class SessionTask implements CallbackToFutureAdapter.Resolver<Object> {
    public final CameraControl control;
    public final int kind;

    public SessionTask(CameraControl control, int kind) {
        this.control = control;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer<Object> completer) {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown session task kind: " + kind);
        }
        final long updateId = control.updateSessionConfig();
        control.addSessionListener(result -> {
            if (!CameraControl.isSessionUpdated(result, updateId)) {
                return false;
            }
            completer.set(null);
            return true;
        });
        return "updateSessionConfigAsync";
    }
}
