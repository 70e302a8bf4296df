package options

import localization.Strings

/**
 * A choice of the auto-lock setting: [seconds] is stored as settings.autolockValue, [setting] is
 * the lock timeout it selects (null for NEVER: no timed lock).
 */
enum class AutoLockOption(val seconds: Int) {
    NEVER(0);

    val setting: Int? get() = if (this == NEVER) null else seconds

    fun label(): String = Strings.localize("Never")
}
