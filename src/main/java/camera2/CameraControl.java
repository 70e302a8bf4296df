package camera2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.TagBundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.camera.CameraRequest;

/**
 * Control of one camera: its characteristics, the capture callbacks and session listeners, and
 * the requests it sends through {@code requestSink}.
 */
public final class CameraControl {
    /** Told about every capture result of the repeating request; returns true once done. */
    public interface SessionListener {
        boolean onCaptureResult(TotalCaptureResult result);
    }

    /** The registered session listeners. */
    public static final class SessionCallbacks {
        public final HashSet<Object> listeners = new HashSet<>();

        public void onCaptureResult(TotalCaptureResult result) {
            ArrayList<Object> done = new ArrayList<>();
            for (Object listener : new ArrayList<>(listeners)) {
                if (((SessionListener) listener).onCaptureResult(result)) {
                    done.add(listener);
                }
            }
            listeners.removeAll(done);
        }
    }

    /** The zoom state: the sensor whose crop region the zoom sets. */
    public static final class ZoomControl {
        public final SensorInfo sensorInfo;

        public ZoomControl(SensorInfo sensorInfo) {
            this.sensorInfo = sensorInfo;
        }
    }

    /** The tag under which a request carries the session update id that its session config had. */
    public static final String TAG_SESSION_UPDATE_ID = "CameraControlSessionUpdateId";

    public final CameraCharacteristics characteristics;
    public final ListenerRegistry captureCallbackRegistry = new ListenerRegistry();
    public final SessionCallbacks sessionCallbacks = new SessionCallbacks();
    public final ZoomControl zoomControl;
    public CameraRequest.Sink requestSink;
    public long sessionUpdateId;

    public CameraControl(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
        this.zoomControl = new ZoomControl(new SensorInfo(characteristics));
    }

    /** Marks the session config changed; results tagged with the returned id carry the change. */
    public synchronized long updateSessionConfig() {
        sessionUpdateId++;
        return sessionUpdateId;
    }

    /**
     * Whether the result comes from a request tagged (in its {@link TagBundle}, under
     * {@link #TAG_SESSION_UPDATE_ID}) with the given session update id or a later one.
     */
    public static boolean isSessionUpdated(TotalCaptureResult result, long sessionUpdateId) {
        CaptureRequest request = result.getRequest();
        Object tag = request == null ? null : request.getTag();
        Object id = tag instanceof TagBundle ? ((TagBundle) tag).getTag(TAG_SESSION_UPDATE_ID) : null;
        return id instanceof Long && (Long) id >= sessionUpdateId;
    }

    public void addSessionListener(SessionListener listener) {
        sessionCallbacks.listeners.add(listener);
    }

    public void submitCaptureRequests(List requests) {
        CameraRequest.Sink sink = requestSink;
        if (sink == null) {
            return;
        }
        for (Object request : requests) {
            sink.submit((CameraRequest) request);
        }
    }

    /** The preferred AF mode when the camera has it, else continuous-picture, auto or off. */
    public int getSupportedAfMode(int preferred) {
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes == null) {
            return 0;
        }
        if (contains(modes, preferred)) {
            return preferred;
        }
        if (contains(modes, 4)) {
            return 4;
        }
        return contains(modes, 1) ? 1 : 0;
    }

    /** The preferred AE mode when the camera has it, else on (1), else the first it has. */
    public static int getSupportedAeMode(CameraCharacteristics characteristics, int preferred) {
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        if (modes == null || modes.length == 0) {
            return 0;
        }
        if (contains(modes, preferred)) {
            return preferred;
        }
        return contains(modes, 1) ? 1 : modes[0];
    }

    private static boolean contains(int[] modes, int mode) {
        for (int m : modes) {
            if (m == mode) {
                return true;
            }
        }
        return false;
    }
}
