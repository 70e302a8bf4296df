package androidx.lifecycle

import camera.CameraOpener

/**
 * A camera reopen scheduled after the device was lost (DispatchRunnable kind 10). [W] is set when
 * the reopen is cancelled before it runs; [Y] is the opener that does the reopen.
 */
class v0_2(@JvmField val Y: CameraOpener) {
    @JvmField
    var W: Boolean = false
}
