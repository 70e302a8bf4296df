package cameracompat

import android.hardware.camera2.CameraManager

/** Passes camera availability changes on to [availabilityCallback], on the thread it is posted to. */
class CameraAvailabilityRelay(@JvmField val availabilityCallback: CameraManager.AvailabilityCallback)
