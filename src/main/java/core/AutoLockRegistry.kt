package core

import app.core.AppLock

/** The auto-lock timeout picked in the settings; it becomes the lock timeout of AppLock. */
object AutoLockRegistry {
    @JvmStatic
    var selected: Int?
        get() = AppLock.lockTimeout
        set(value) {
            AppLock.lockTimeout = value
        }
}
