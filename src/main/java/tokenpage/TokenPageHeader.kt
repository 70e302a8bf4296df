package tokenpage

import android.view.View

/**
 * The five parts of a token page header, top to bottom: title, divider, subtitle, footer and
 * button. The view that lays them out adds them in that order and constrains them with
 * [HeaderConstraints].
 */
class TokenPageHeader(
    private val title: View,
    val divider: View,
    private val subtitle: View,
    val footer: View,
    private val button: View,
) {
    fun titleView(): View = title

    fun subtitleView(): View = subtitle

    fun buttonView(): View = button
}
