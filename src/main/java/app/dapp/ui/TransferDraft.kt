package app.dapp.ui

import chains.Chain
import java.math.BigInteger
import wallet.TokenInfo

/**
 * A transfer ready to submit from the Send screen: the [request] as entered, and the address the
 * recipient resolved to (a domain's owner), or null when the entered address is used as is.
 */
class TransferDraft(
    @JvmField val request: Request,
    @JvmField val resolvedAddress: String?,
) {
    /** What the user entered: the chain, the token, the amount and the recipient. */
    class Request(
        @JvmField val chain: Chain,
        @JvmField val token: TokenInfo,
        @JvmField val amountState: AmountState,
        @JvmField val recipient: Recipient,
        @JvmField val comment: String?,
    )

    /** The entered amount. */
    class AmountState(@JvmField val amount: Amount)

    /** An amount in the token's smallest unit. */
    class Amount(@JvmField val value: BigInteger)

    /** The recipient as entered: an address or a domain. */
    class Recipient(@JvmField val address: String)
}
