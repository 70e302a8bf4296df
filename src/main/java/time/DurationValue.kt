package time

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Kotlin's Duration as Java code holds it: a packed long. Its members are name-mangled, so Java
 * callers format it through here. The low bit of the packed value tells the unit (0 nanoseconds,
 * 1 milliseconds) and the rest is the amount.
 */
object DurationValue {

    @JvmStatic
    fun format(packed: Long): String {
        val unit = if ((packed.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
        val duration: Duration = (packed shr 1).toDuration(unit)
        return duration.toString()
    }
}
