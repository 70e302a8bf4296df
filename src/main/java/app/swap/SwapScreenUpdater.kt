/*
 * Pushes swap screen state into the views held by a SwapFragment, with one update method each for
 * input state, quote results and the action button. None of the methods keeps view references.
 * Each reads the fragment's views and view model at call time. updateInput and updateQuote both
 * set owner.suppressListeners to true before writing field text in code and set it back to false
 * afterwards. updateQuote also records in owner.usdValueShown whether the USD row is shown, and
 * that flag decides whether a show or hide animation runs.
 */
package app.swap

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.ui2.AnimationCallbackAdapter
import core.InputTextSetter
import app.display.TextFormatUtils
import app.swap.estimate.QuoteDisplayState
import app.swap.estimate.SwapQuote
import app.swap.estimate.SwapUiInputState
import java.math.BigInteger
import transitions.CollapseUpdateListener

class SwapScreenUpdater(private val owner: SwapFragment) {

    fun updateInput(input: SwapUiInputState) {
        val cexView = owner.cexView
        val dexView = owner.dexView
        val expandableLayout = owner.expandableLayout
        val toAmountInput = owner.toAmountInput
        val fromAmountInput = owner.fromAmountInput

        // The CEX estimate comes from the view model's latest quote, not from the input state.
        // With no quote or no cex part, all four bounds are passed as null.
        val quote = owner.viewModel().quoteFlow.value
        val cex = quote?.cex
        cexView.setEstimate(cex?.fromMin, cex?.fromMax, cex?.toMin, cex?.toMax)
        val valid = input.valid
        val walletState = input.wallet
        val fromToken = input.fromToken
        val toToken = input.toToken
        val inputState = input.input

        fun showCex(show: Boolean) {
            cexView.expanded = show
        }

        // The CEX panel expands only when the input is valid and the quote has a cex fromMin. For
        // example, valid input whose cex fromMin is null collapses it.
        showCex(if (valid && cex != null && cex.fromMin != null) true else false)
        fromAmountInput.asset = fromToken
        // A max send amount from the input state takes priority. Otherwise the balance is
        // formatted only when a from token exists and the input has a from-chain address. In every
        // other case the field gets an empty string.
        fromAmountInput.balance = inputState.tokenToSendMaxAmount ?: run {
            val balance =
                if (fromToken == null || !input.hasFromChainAddress) null else TextFormatUtils.formatCurrencyValue(
                    input.fromBalance,
                    fromToken.decimals,
                    fromToken.symbol.orEmpty(),
                    TextFormatUtils.computeFractionDigits(
                        fromToken.decimals,
                        input.fromBalance
                    ),
                    false, false, false, 112
                )
            balance.orEmpty()
        }
        // Balances are looked up by token address in the wallet state. A token with no address, or
        // an address missing from the map, gives null.
        fromAmountInput.tokenBalance = fromToken?.address?.let { walletState.balances[it] }
        toAmountInput.asset = toToken
        toAmountInput.tokenBalance = toToken?.address?.let { walletState.balances[it] }

        // Focus moves to the from field only when the input is valid and the to field has focus.
        // In every other case focus stays where it is.
        fun setToEditable() {
            val hasFocus = toAmountInput.amountEditText.isFocused
            if (!input.valid || !hasFocus) return
            fromAmountInput.amountEditText.requestFocus()
        }
        setToEditable()

        fun setEditable(editable: Boolean) {
            val editText = fromAmountInput.amountEditText
            editText.isEnabled = editable
        }
        // The from field stays disabled until a from token is chosen.
        setEditable(fromToken != null)

        fun setToCustomizable() {
            // The to field can take focus and show a cursor only when a to token exists, the input
            // is invalid and the from side is native.
            val forceEditable = toToken != null && !input.valid && input.isFromNative
            toAmountInput.amountEditText.apply {
                isFocusable = forceEditable
                isFocusableInTouchMode = forceEditable
                isCursorVisible = forceEditable
            }
        }
        setToCustomizable()

        // VISIBLE and CEX both expand the layout and the dex view and differ only in
        // dexView.isCex. GONE collapses both and also animates the expanded section's label to its
        // off state.
        when (input.dexVisibility) {
            QuoteDisplayState.VISIBLE -> {
                expandableLayout.isExpanded = true
                dexView.isCex = false
                dexView.expanded = true
            }

            QuoteDisplayState.CEX -> {
                expandableLayout.isExpanded = true
                dexView.isCex = true
                dexView.expanded = true
            }

            QuoteDisplayState.GONE -> {
                expandableLayout.isExpanded = false
                owner.expandedSection.labelAnimator.animateState(false, true)
                dexView.expanded = false
            }
        }

        // In reverse mode the amount is written to the to field, otherwise to the from field.
        val editText =
            if (!input.reverse) fromAmountInput.amountEditText else toAmountInput.amountEditText
        // The flag is true only while the amount is written.
        owner.suppressListeners = true
        InputTextSetter.setTextSilently(editText, input.amount, false)
        owner.suppressListeners = false
    }

    fun updateQuote(quote: SwapQuote?) {
        val fromAmountInput = owner.fromAmountInput
        val toAmountInput = owner.toAmountInput
        val usdValueView = owner.usdValueView
        val cexView = owner.cexView
        val cex = quote?.cex
        cexView.setEstimate(cex?.fromMin, cex?.fromMax, cex?.toMin, cex?.toMax)
        // Unlike updateInput, this ignores input validity: any quote with a cex fromMin expands
        // the panel.
        cexView.expanded = quote?.cex?.fromMin != null
        val dex = quote?.dex

        fun setUsdValue(value: Double?) {
            // The USD row appears only for values above 5.0, so a value of exactly 5.0 or null
            // hides it. The grow animation runs only when the row goes from hidden to shown. Later
            // calls just replace the text.
            if (value != null && value > 5.0) {
                usdValueView.text = SwapFragment.formatUsd(value)
                if (!owner.usdValueShown) {
                    owner.usdValueShown = true
                    // Grows the view from zero height to its measured height, then fades it in
                    usdValueView.measure(
                        View.MeasureSpec.makeMeasureSpec(owner.containerView.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // The view is measured at the container's exact width with unbounded height,
                    // so measuredHeight is the full height the expand listener grows toward,
                    // starting from zero height and zero top margin.
                    val measuredHeight = usdValueView.measuredHeight
                    val params = usdValueView.layoutParams as ViewGroup.MarginLayoutParams
                    params.height = 0
                    params.topMargin = 0
                    usdValueView.layoutParams = params
                    usdValueView.visibility = View.VISIBLE
                    usdValueView.alpha = 0f
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.duration = 125L
                    animator.addUpdateListener(ExpandUpdateListener(params, measuredHeight, usdValueView))
                    val animator2 = ObjectAnimator.ofFloat(usdValueView, "alpha", 0f, 1f)
                    animator2.duration = 125L
                    val set = AnimatorSet()
                    // The height grows for 125 ms, then the alpha rises for 125 ms, 250 ms in
                    // total.
                    set.playSequentially(animator, animator2)
                    set.start()
                }
            } else if (owner.usdValueShown) {
                owner.usdValueShown = false
                // Fades the view out, then shrinks it away
                val measuredHeight = usdValueView.measuredHeight
                val params = usdValueView.layoutParams as ViewGroup.MarginLayoutParams
                val topMargin = params.topMargin
                val animator = ObjectAnimator.ofFloat(usdValueView, "alpha", 1f, 0f)
                animator.duration = 125L
                val animator2 = ValueAnimator.ofFloat(1f, 0f)
                animator2.duration = 125L
                animator2.addUpdateListener(CollapseUpdateListener(params, measuredHeight, topMargin, usdValueView))
                animator2.addListener(AnimationCallbackAdapter(2, usdValueView, params, false))
                val set = AnimatorSet()
                set.playSequentially(animator, animator2)
                set.start()
            }
        }
        setUsdValue(dex?.usdValue)

        val dexView = owner.dexView
        // The dex view gets the quote's request token, or the current input token when there is no
        // quote.
        dexView.update(quote, quote?.getRequest?.token ?: owner.viewModel().inputFlow.value.token)
        owner.suppressListeners = true

        // With no quote, the output side is cleared: the to field normally, or the from field in
        // reverse mode.
        if (quote == null) {
            if (!owner.viewModel().inputFlow.value.reverse) toAmountInput.amountEditText.text?.clear()
            else fromAmountInput.amountEditText.text?.clear()
        } else {
            val fromText = quote.inputText
            val request = quote.getRequest
            // A valid request writes only the quote's input text into the from field and leaves
            // the to field as it is.
            if (request.valid) {
                InputTextSetter.setTextSilently(
                    fromAmountInput.amountEditText,
                    fromText,
                    false
                )
            } else {
                // The from field is rewritten only for a native from token with a positive raw
                // input and non-null text. A missing inputRaw counts as zero, so it skips the
                // rewrite. The balance is then reset to the current max send amount.
                if (request.isFromNative && (quote.inputRaw ?: BigInteger.ZERO) > BigInteger.ZERO && fromText != null) {
                    InputTextSetter.apply {
                        setTextSilently(
                            fromAmountInput.amountEditText,
                            fromText,
                            false
                        )
                    }
                    val inputState = owner.viewModel().inputFlow.value
                    fromAmountInput.balance = inputState.tokenToSendMaxAmount
                }
                // An invalid request always writes the quote's output text into the to field.
                InputTextSetter.setTextSilently(
                    toAmountInput.amountEditText,
                    quote.outputText,
                    false
                )
            }
        }
        // The flag is lowered only after every field write above.
        owner.suppressListeners = false
    }

    fun updateButton(state: SwapPanelState) {
        val fromAmountInput = owner.fromAmountInput
        val toAmountInput = owner.toAmountInput
        val button = owner.button

        val action = state.action
        with(button) {
            // While the status is Loading, only the loading flag changes. Enabled, error and text
            // keep their earlier values.
            loading = action.state == SwapActionStatus.Loading
            if (action.state != SwapActionStatus.Loading) {
                // Ready enables the button, Error sets the error flag, and any other status leaves
                // it disabled.
                isEnabled = action.state == SwapActionStatus.Ready
                error = action.state == SwapActionStatus.Error
                text = action.text
            }
        }

        fun setToEditTextState() {
            val toText = toAmountInput.amountEditText.text
            val state = state.toState
            // The label shows only when the state asks for it and the field holds text. Null or
            // empty text hides it.
            val animateLabel = state.showLabel && toText != null && toText.isNotEmpty()
            toAmountInput.amountEditText.labelAnimator.animateState(animateLabel, true)
            toAmountInput.amountEditText.underlineAnimator.animateState(state.showUnderline, true)
        }
        setToEditTextState()

        fun setFromEditTextState() {
            // The from field follows the same label and underline rule, using fromState.
            val fromText = fromAmountInput.amountEditText.text
            val state = state.fromState
            val animateLabel = state.showLabel && fromText != null && fromText.isNotEmpty()
            fromAmountInput.amountEditText.labelAnimator.animateState(animateLabel, true)
            fromAmountInput.amountEditText.underlineAnimator.animateState(state.showUnderline, true)
        }
        setFromEditTextState()
    }
}
