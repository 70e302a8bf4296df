package app.dapp.ui

import androidx.lifecycle.ViewModel
import app.torrerel.air.walletcore.moshi.MApiSubmitTransferOptions
import app.wallet.ApiBridge
import chains.Chain
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Send screen's view model. Holds the members its callers use: the account lookup
 * (AccountRefresher) and its loading flag, the recipient search (the text typed, the query
 * searched and the chosen suggestion), the entered amount and comment, and the transfer options
 * submitted.
 */
class SwapViewModel : ViewModel() {
    /** Holds the suggestion the user picked, if any. */
    class SearchState {
        val selectedSuggestion = AtomicReference<SearchSuggestion?>(null)
    }

    val searchState = SearchState()

    /** The recipient as typed, as a flow. */
    class InputState {
        @JvmField val flow = MutableStateFlow(SwapInputState(""))
    }

    @JvmField val inputState = InputState()

    /** The address the typed recipient resolved to; empty while there is none. */
    var resolvedAddress: String = ""
        private set

    /** Slug of the token to send; null for the chain's native coin. */
    var tokenSlug: String? = null

    var searchText: String = ""
        private set

    /** The query of the last search, or null before the first. */
    var query: String? = null
        private set

    var amountText: String = ""
        private set

    var commentText: String = ""
        private set

    fun setSearchText(text: String) {
        searchText = text
    }

    fun search(text: String) {
        query = text
    }

    fun setAddressText(text: String) {
        inputState.flow.value = SwapInputState(text)
    }

    fun setResolvedAddress(address: String) {
        resolvedAddress = address
    }

    fun setAmountText(text: String) {
        amountText = text
    }

    fun setCommentText(text: String) {
        commentText = text
    }

    /** Fills in the recipient, amount and comment the screen was opened with. */
    fun applyInitialValues(values: InitialValues) {
        values.address?.let { setSearchText(it) }
        values.amount?.let { setAmountText(it) }
        values.comment?.let { setCommentText(it) }
    }

    /** The options to submit [draft] from the current account, signed with [password]. */
    fun buildSubmitOptions(draft: TransferDraft, password: String): MApiSubmitTransferOptions {
        val request = draft.request
        return MApiSubmitTransferOptions(
            accountId = ApiBridge.currentAccountId!!,
            toAddress = draft.resolvedAddress ?: request.recipient.address,
            comment = request.comment?.takeIf { it.isNotEmpty() },
            tokenAddress = request.token.address,
            password = password,
            amount = request.amountState.amount.value,
        )
    }

    /** Raised while a TON account is being looked up. */
    val dappCache = MutableStateFlow(false)

    /** The accounts looked up, newest last. */
    val accountCache = MutableSharedFlow<Pair<Chain, String>>(replay = 1)

    /** The account at [address] on [network], as the lookup keys it (address trimmed). */
    suspend fun fetch(network: Chain, address: String): Pair<Chain, String> = network to address.trim()

    companion object {
        /** The static entry the address lookup's continuation (SuspendResumeAddress) re-enters: [fetch]. */
        @JvmStatic
        suspend fun resolveAddress(viewModel: SwapViewModel, network: Chain, address: String): Pair<Chain, String> =
            viewModel.fetch(network, address)
    }
}
