/*
 * When a forwarding image proxy reports its close, this listener also closes the image it stored
 * as closeable, so both are released together.
 */
package app.camera;

import androidx.camera.core.ForwardingImageProxy;
import androidx.camera.core.ImageProxy;

public final class CloseAction implements ForwardingImageProxy.OnImageCloseListener {
	public final ImageProxy closeable;
	public final int kind;

	public CloseAction(ImageProxy other, ImageProxy original, int ownerId) {
		this.kind = ownerId;
		this.closeable = original;
	}

	@Override
	public final void onImageClose(ImageProxy operation) {
		int classId = this.kind;
		ImageProxy source = this.closeable;
		// Kind 0 skips a null source; every other kind calls close on it directly.
		switch (classId) {
			default: {
				source.close();
				break;
			}

			case 0: {
				if (source != null) {
					source.close();
				}
			}

		}
	}
}
