package util

import android.app.ActivityManager
import android.content.Context
import animation.QualityLevel
import app.display.DisplayConfig

/**
 * The device's performance class, worked out once from its processor count and memory: costly
 * effects (swipe-back scaling, sensor-driven motion) are dropped at [QualityLevel.LOW], and the
 * accelerometer effects only run at [QualityLevel.HIGH].
 */
object Device {

    @JvmField
    val quality: QualityLevel = run {
        val cores = Runtime.getRuntime().availableProcessors()
        val manager = DisplayConfig.applicationContext?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memory = ActivityManager.MemoryInfo()
        manager?.getMemoryInfo(memory)
        val totalGb = memory.totalMem / (1024.0 * 1024.0 * 1024.0)
        when {
            manager == null || manager.isLowRamDevice || cores <= 2 || totalGb < 2.0 -> QualityLevel.LOW
            cores >= 8 && totalGb >= 5.0 -> QualityLevel.HIGH
            else -> QualityLevel.MEDIUM
        }
    }
}
