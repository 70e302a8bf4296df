package cameraimpl;

import androidx.lifecycle.LiveData;

/** Something that publishes a camera's state as LiveData. */
public interface CameraStateSource {
    LiveData<Object> getStateData();
}
