package app.processing;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.impl.Quirks;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;

import java.util.concurrent.Executor;

/** Processing stage of the capture pipeline: runs on the given executor with the device quirks. */
public final class ProcessingNode {
    public final Executor executor;
    public final CameraCharacteristics characteristics;
    public final Quirks quirks;

    public ProcessingNode(Executor executor, CameraCharacteristics characteristics) {
        this.executor = executor;
        this.characteristics = characteristics;
        this.quirks = DeviceQuirks.getAll();
    }
}
