package camera2;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;

/** The camera sensor: its active array, and the crop region the current zoom uses. */
public final class SensorInfo {
    public final CameraCharacteristics characteristics;
    public Rect cropRegion;

    public SensorInfo(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public Rect getCropSensorRegion() {
        if (cropRegion != null) {
            return cropRegion;
        }
        Rect activeArray = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        return activeArray != null ? activeArray : new Rect();
    }
}
