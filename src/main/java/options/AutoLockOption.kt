package options

import localization.Strings

/**
 * A choice of the auto-lock setting: [seconds] is stored as settings.autolockValue, [setting] is
 * the lock timeout it selects (null for NEVER: no timed lock).
 */
enum class AutoLockOption(val seconds: Int) {
    NEVER(0),
    THIRTY_SECONDS(30),
    THREE_MINUTES(180),
    TEN_MINUTES(600);

    val setting: Int? get() = if (this == NEVER) null else seconds

    fun label(): String = Strings.localize(
        when (this) {
            NEVER -> "Never"
            THIRTY_SECONDS -> "30 seconds"
            THREE_MINUTES -> "3 minutes"
            TEN_MINUTES -> "10 minutes"
        }
    )
}
