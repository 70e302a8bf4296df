package app.dapp.ui

/** The Send screen's recipient input: the [text] as typed. */
data class SwapInputState(@JvmField val text: String)
