package app.swap.ui

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.swap.estimate.SwapQuote
import localization.Strings
import token.Token

/**
 * The details of a swap estimate: slippage and the minimum received. For a CEX swap the DEX-only
 * minimum is left out.
 */
class SwapDexView(context: Context) : AppCompatTextView(context) {
    var isCex: Boolean = false

    var expanded: Boolean = true
        set(value) {
            field = value
            visibility = if (value) View.VISIBLE else View.GONE
        }

    fun update(quote: SwapQuote?, token: Token?) {
        if (quote == null) {
            text = ""
            return
        }
        val lines = ArrayList<String>()
        quote.slippageText?.let { lines.add(Strings.get("Slippage") + ": " + it) }
        if (!isCex) {
            quote.minOutputText?.let { lines.add(Strings.get("Minimum Received") + ": " + it) }
        }
        text = lines.joinToString("\n")
        contentDescription = token?.symbol
    }
}
