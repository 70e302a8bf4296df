package app.camera;

import androidx.camera.core.ImageProcessingUtil;

public final class CloseAction implements ImageCloseListener {
	public final CameraImage closeable;
	public final int kind;

	/**
	 * kind 0 tolerates a null closeable; any other kind requires one.
	 */
	public CloseAction(CameraImage other, CameraImage original, int ownerId) {
		this.kind = ownerId;
		this.closeable = original;
	}

	@Override
	public final void onImageClose(ForwardingImage operation) throws Exception {
		int classId = this.kind;
		CameraImage source = this.closeable;
		switch (classId) {
			default: {
				int close = ImageProcessingUtil.a;
				source.close();
				break;
			}

			case 0: {
				int release = ImageProcessingUtil.a;
				if (source != null) {
					source.close();
				}
			}

		}
	}
}
