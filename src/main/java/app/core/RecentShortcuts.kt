@file:JvmName("RecentShortcuts")

package app.core

import androidx.core.content.pm.ShortcutManagerCompat
import app.display.DisplayConfig

/**
 * Trims the app's dynamic launcher shortcuts (the most recent ones) to the number the launcher can
 * show now; the limit depends on the size of the display, so it is checked again after a resize.
 */
fun updateRecentShortcuts() {
    val context = DisplayConfig.applicationContext ?: return
    val max = ShortcutManagerCompat.getMaxShortcutCountPerActivity(context)
    val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
    if (max <= 0 || shortcuts.size <= max) return
    // The lowest ranks are shown first, so the ones ranked last are dropped.
    val dropped = shortcuts.sortedBy { it.rank }.drop(max).map { it.id }
    ShortcutManagerCompat.removeDynamicShortcuts(context, dropped)
}
