/*
 * Shows the smallest and largest send and receive amounts of an exchange swap, one line per side.
 * The view starts hidden, and setting expanded shows or hides it.
 */
package app.swap.ui

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import localization.Strings

/** The limits of a CEX swap: the smallest and largest amounts it takes, shown while expanded. */
class SwapCexView(context: Context) : AppCompatTextView(context) {
    var expanded: Boolean = false
        set(value) {
            field = value
            // GONE rather than INVISIBLE, so the collapsed view takes no space in the layout.
            visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        visibility = View.GONE
    }

    fun setEstimate(fromMin: BigDecimal?, fromMax: BigDecimal?, toMin: BigDecimal?, toMax: BigDecimal?) {
        val lines = ArrayList<String>()
        // A side gets a line when at least one of its bounds is known; with all four null the text
        // is empty.
        if (fromMin != null || fromMax != null) {
            lines.add(Strings.get("Send") + ": " + range(fromMin, fromMax))
        }
        if (toMin != null || toMax != null) {
            lines.add(Strings.get("Receive") + ": " + range(toMin, toMax))
        }
        text = lines.joinToString("\n")
    }

    /**
     * A missing bound is left blank, so min 10 with no max gives "10 – ".
     */
    private fun range(min: BigDecimal?, max: BigDecimal?): String =
        (min?.stripTrailingZeros()?.toPlainString() ?: "") + " – " + (max?.stripTrailingZeros()?.toPlainString() ?: "")
}
