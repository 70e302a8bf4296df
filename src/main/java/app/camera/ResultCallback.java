package app.camera;

import androidx.camera.core.impl.CameraCaptureResult;

/**
 * Receives one CameraCaptureResult per call to onResult.
 */
public interface ResultCallback {
	public void onResult( CameraCaptureResult result );
}
