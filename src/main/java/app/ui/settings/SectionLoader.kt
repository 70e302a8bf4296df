/*
 * Returns a suspend block that builds the account items on Dispatchers.Default, then, back in the
 * caller's context, stores them in the indexed section and calls onLoaded if it is given.
 */
package app.ui.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun ActionListener.loadSection(
    sectionIndex: Int,
    onLoaded: (() -> Unit)?
): suspend CoroutineScope.() -> Unit = {
    val items = withContext(Dispatchers.Default) {
        buildAccountItems()
    }
    sections[sectionIndex].items = items
    onLoaded?.invoke()
}
