/*
 * Sets a screen directly into one end of a switch between its suggestions list and its other
 * content, assigning visibility, alpha and translation without animating. Kind 0 shows
 * SwapFragment's suggestions and hides its results and bottom panel, and kind 1 does the reverse.
 * Any other kind shows AddressInputHost's suggestions and hides its token, amount and gas fee
 * sections. Hidden sections are left shifted by offset, and kind 1 shifts the suggestions by
 * -offset instead.
 */
package app.dapp.ui

import android.view.View
import androidx.core.view.updateLayoutParams
import app.nav.BaseScreenController
import app.wallet.ui3.AddressInputHost

/**
 * Sets the final view state after a switch. Kinds 0 and 1 need a SwapFragment, and any
 * other kind needs an AddressInputHost. offset is the slide distance.
 */
class VisibilitySwitch(val target: BaseScreenController, val offset: Float, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val this_1 = target as SwapFragment
                val results = this_1.resultView()
                results.visibility = View.GONE
                results.alpha = 0f
                // Results wait offset below their place, e.g. 48 px down, and the panel waits a
                // full panelHeight down.
                results.translationY = offset
                val suggestions = this_1.suggestionsView()
                suggestions.alpha = 1f
                suggestions.translationY = 0f
                val panel = this_1.bottomPanel()
                panel.visibility = View.GONE
                panel.alpha = 0f
                panel.translationY = this_1.panelHeight.toFloat()
                // The spacer shrinks to 1, and the bottom inset and scroll position are reset
                // before panelVisible is cleared and updateLayout runs.
                this_1.bottomSpace().updateLayoutParams { height = 1 }
                this_1.updateBottomInset(0, false)
                this_1.scrollView().scrollTo(0, 0)
                this_1.panelVisible = false
                this_1.updateLayout()
            }

            1 -> {
                val this_0 = target as SwapFragment
                val results = this_0.resultView()
                // Only alpha and translation are restored here; the results and the panel keep
                // whatever visibility they already had.
                results.alpha = 1f
                results.translationY = 0f
                val suggestions = this_0.suggestionsView()
                suggestions.visibility = View.GONE
                suggestions.alpha = 0f
                // The suggestions move up by offset, the opposite direction from kind 0's results.
                suggestions.translationY = -offset
                val panel = this_0.bottomPanel()
                panel.alpha = 1f
                panel.translationY = 0f
                // The spacer takes the panel's full height, and the inset update passes true where
                // kind 0 passes false.
                this_0.bottomSpace().updateLayoutParams { height = this_0.panelHeight }
                this_0.updateBottomInset(0, true)
                this_0.bottomPanel().translationY = 0f
            }

            else -> {
                val this_input_host = target as AddressInputHost
                val get_main_token_container: View = this_input_host.mainTokenContainer()
                get_main_token_container.visibility = View.GONE
                get_main_token_container.alpha = 0f
                get_main_token_container.translationY = offset

                val suggestions = this_input_host.suggestionsView()
                suggestions.alpha = 1f
                suggestions.translationY = 0f

                val amount = this_input_host.amountContainer()
                amount.visibility = View.GONE
                amount.alpha = 0f
                amount.translationY = offset
                val get_gas_fee_container: View = this_input_host.gasFeeContainer()
                get_gas_fee_container.visibility = View.GONE
                get_gas_fee_container.alpha = 0f
                get_gas_fee_container.translationY = offset

                // The scroll position resets to the top, as in kind 0.
                this_input_host.scrollView().scrollTo(0, 0)
            }
        }
    }
}
