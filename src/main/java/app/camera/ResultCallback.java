package app.camera;

/**
 * Receives one CaptureResultData per call to onResult.
 */
public interface ResultCallback {
	public void onResult( CaptureResultData result );
}
