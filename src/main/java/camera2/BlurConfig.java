package camera2;

import cameraimpl.CaptureCallback;

/** The capture callback of a one-off trigger request, which needs no handling. */
public final class BlurConfig extends CaptureCallback {
}
