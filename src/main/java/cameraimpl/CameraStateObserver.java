package cameraimpl;

import androidx.lifecycle.Observer;

/** Observer of a camera's state LiveData; hands each state on to its listener. */
public final class CameraStateObserver implements Observer<Object> {
    public final ValueObserver listener;

    public CameraStateObserver(ValueObserver listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(Object state) {
        this.listener.onValue(state);
    }
}
