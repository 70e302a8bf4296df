package app.dapp.ui

/**
 * The Send screen's input: the recipient [text] as typed and the address it [resolvedAddress]
 * resolved to, the token ([tokenKey], its slug), the [amount] text, the [comment], whether the
 * amount is the whole balance ([isMax]) and whether it is typed in the base currency
 * ([reversed]) rather than in the token, whether the comment goes encrypted ([shouldEncrypt]), and
 * the [binary] payload and state [init] a transfer link may carry.
 */
data class SwapInputState(
    @JvmField val text: String = "",
    @JvmField val tokenKey: String? = null,
    @JvmField val comment: String = "",
    @JvmField val amount: String = "",
    @JvmField val resolvedAddress: String? = null,
    @JvmField val isMax: Boolean = false,
    @JvmField val reversed: Boolean = false,
    @JvmField val shouldEncrypt: Boolean = false,
    @JvmField val binary: String? = null,
    @JvmField val init: String? = null,
) {
    companion object {
        /**
         * The copy for Java callers: each set bit of [mask] keeps that field of [state] (bit 0
         * text, 1 tokenKey, 2 comment, 3 amount, 4 resolvedAddress, 5 isMax, 6 reversed, 7
         * shouldEncrypt, 8 binary, 9 init); each clear bit takes the argument.
         */
        @JvmStatic
        fun copy(
            state: SwapInputState,
            text: String?,
            tokenKey: String?,
            comment: String?,
            amount: String?,
            resolvedAddress: String?,
            isMax: Boolean,
            reversed: Boolean,
            shouldEncrypt: Boolean,
            binary: String?,
            init: String?,
            mask: Int,
        ): SwapInputState = SwapInputState(
            if (mask and 1 != 0) state.text else text!!,
            if (mask and 2 != 0) state.tokenKey else tokenKey,
            if (mask and 4 != 0) state.comment else comment!!,
            if (mask and 8 != 0) state.amount else amount!!,
            if (mask and 16 != 0) state.resolvedAddress else resolvedAddress,
            if (mask and 32 != 0) state.isMax else isMax,
            if (mask and 64 != 0) state.reversed else reversed,
            if (mask and 128 != 0) state.shouldEncrypt else shouldEncrypt,
            if (mask and 256 != 0) state.binary else binary,
            if (mask and 512 != 0) state.init else init,
        )
    }
}
