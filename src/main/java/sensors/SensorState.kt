package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * The accelerometer feed of the motion effects. A window registers [listener] while it is resumed
 * and someone is subscribed; every subscriber gets the device tilt (x, y, in g) relative to the
 * rest position, which is the first reading after [reset].
 */
object SensorState {
    @JvmField var registered = false
    @JvmField var sensorManager: SensorManager? = null
    @JvmField val subscribers = ArrayList<(Float, Float) -> Unit>()
    private var restX: Float? = null
    private var restY = 0f

    @JvmField
    val listener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val x = event.values[0] / SensorManager.GRAVITY_EARTH
            val y = event.values[1] / SensorManager.GRAVITY_EARTH
            val baseX = restX
            if (baseX == null) {
                restX = x
                restY = y
                return
            }
            for (subscriber in subscribers.toList()) {
                subscriber(x - baseX, y - restY)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    /** Takes the next reading as the new rest position. */
    @JvmStatic
    fun reset() {
        restX = null
    }
}
