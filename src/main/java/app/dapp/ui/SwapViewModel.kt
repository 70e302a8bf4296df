package app.dapp.ui

import androidx.lifecycle.ViewModel
import app.torrerel.air.walletcore.moshi.MApiCheckTransactionDraftResult
import app.torrerel.air.walletcore.moshi.MApiSubmitTransferOptions
import app.torrerel.air.walletcore.moshi.explainedFee.MExplainedTransferFee
import app.torrerel.air.walletcore.moshi.explainedFee.MFee
import app.torrerel.air.walletcore.moshi.explainedFee.MFeeTerms
import app.torrerel.air.walletcore.moshi.ApiTransferPayload
import app.wallet.ApiBridge
import activity.AccountRegistry
import app.wallet.RpcError
import chains.Chain
import dapp.TokenEquivalent
import fees.FeePrecision
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Send screen's view model. Holds the members its callers use: the account lookup
 * (AccountRefresher) and its loading flag, the recipient search (the text typed, the query
 * searched and the chosen suggestion), the input (recipient, token, amount, comment) as a flow,
 * the screen's combined state, and the transfer options submitted.
 */
class SwapViewModel : ViewModel() {
    /** Holds the suggestion the user picked, if any. */
    class SearchState {
        val selectedSuggestion = AtomicReference<SearchSuggestion?>(null)
    }

    val searchState = SearchState()

    /** The input as a flow; [flow] is the flow itself. */
    @OptIn(ExperimentalForInheritanceCoroutinesApi::class)
    class InputState(@JvmField val flow: MutableStateFlow<SwapInputState> = MutableStateFlow(SwapInputState())) :
        MutableStateFlow<SwapInputState> by flow

    @JvmField val inputState = InputState()

    /** What the screen shows: the amount picked and the combined state; null until first combined. */
    @JvmField var swapState: ConstraintSetBuilder? = null

    /** The address the typed recipient resolved to; empty while there is none. */
    val resolvedAddress: String
        get() = inputState.value.resolvedAddress ?: ""

    /** Slug of the token to send; null for the chain's native coin. */
    var tokenSlug: String?
        get() = inputState.value.tokenKey
        set(value) {
            inputState.value = inputState.value.copy(tokenKey = value)
        }

    var searchText: String = ""
        private set

    /** The query of the last search, or null before the first. */
    var query: String? = null
        private set

    val amountText: String
        get() = inputState.value.amount

    val commentText: String
        get() = inputState.value.comment

    fun setSearchText(text: String) {
        searchText = text
    }

    fun search(text: String) {
        query = text
    }

    fun setAddressText(text: String) {
        inputState.value = inputState.value.copy(text = text)
    }

    fun setResolvedAddress(address: String) {
        inputState.value = inputState.value.copy(resolvedAddress = address.ifEmpty { null })
    }

    /** A typed amount is no longer the whole balance. */
    fun setAmountText(text: String) {
        inputState.value = inputState.value.copy(amount = text, isMax = false)
    }

    fun setCommentText(text: String) {
        inputState.value = inputState.value.copy(comment = text)
    }

    /** Picks how the comment goes: encrypted when [encrypted], else as plain text. */
    fun setInputMode(encrypted: Boolean) {
        inputState.value = inputState.value.copy(shouldEncrypt = encrypted)
    }

    /**
     * Puts [amount] in the amount field, in the unit the field is typed in (the base currency when
     * reversed); [isMax] marks it as the whole balance.
     */
    fun selectToken(amount: TokenEquivalent, isMax: Boolean) {
        val input = inputState.value
        inputState.value = input.copy(amount = amount.format(input.reversed), isMax = isMax)
    }

    /** Fills in the recipient, amount and comment the screen was opened with. */
    fun applyInitialValues(values: InitialValues) {
        values.address?.let { setSearchText(it) }
        values.amount?.let { setAmountText(it) }
        values.comment?.let { setCommentText(it) }
        inputState.value = inputState.value.copy(binary = values.binary, init = values.init)
    }

    /** The fee of the last draft checked ([checkDraft]); null before the first. */
    @JvmField var fee: java.math.BigInteger? = null

    /**
     * The options to submit [draft] from the current account, signed with [password]: a comment
     * that goes encrypted travels as the payload, with the fee of the draft check.
     */
    fun buildSubmitOptions(draft: TransferDraft, password: String): MApiSubmitTransferOptions {
        val request = draft.request
        val comment = request.comment?.takeIf { it.isNotEmpty() }
        val encrypted = comment != null && inputState.value.shouldEncrypt
        return MApiSubmitTransferOptions(
            accountId = AccountRegistry.currentAccountId()!!,
            toAddress = draft.resolvedAddress ?: request.recipient.address,
            comment = comment.takeUnless { encrypted },
            payload = if (encrypted) ApiTransferPayload.Comment(comment!!, true) else null,
            tokenAddress = request.token.address,
            password = password,
            amount = request.amountState.amount.value,
            fee = fee,
        )
    }

    /**
     * Has the wallet core check the transfer of [request] from the current account, and keeps the
     * fee it explains (the fee sent, the part the network keeps, the excess that comes back) as
     * the screen's fee estimate. Null when the core names no fee.
     */
    suspend fun checkDraft(request: TransferDraft.Request): MExplainedTransferFee? {
        val options = JSONObject()
            .put("accountId", AccountRegistry.currentAccountId()!!)
            .put("toAddress", request.recipient.address)
            .put("amount", "bigint:" + request.amountState.amount.value)
            .put("tokenAddress", request.token.address)
            .put("comment", request.comment)
        val args = JSONArray().put(request.chain.name).put(options).toString()
        val result = ApiBridge.bridge.callApi("checkTransactionDraft", args, MApiCheckTransactionDraftResult::class.java)
        this.fee = result.fee
        // A draft the core refuses (a bad address, too little balance) names its error, after the fee it explains.
        val error = result.error?.let { RpcError(RpcError.errorCodeOf(it), "checkTransactionDraft") }
        val fee = result.fee ?: return error?.let { throw it }
        val realFee = result.realFee ?: fee
        val explained = MExplainedTransferFee(
            MFee(FeePrecision.EXACT, MFeeTerms(null, fee), fee, null),
            MFee(if (realFee == fee) FeePrecision.EXACT else FeePrecision.APPROXIMATE, MFeeTerms(null, realFee), realFee, null),
            fee.subtract(realFee).max(java.math.BigInteger.ZERO),
        )
        val state = swapState
        swapState = ConstraintSetBuilder(state?.selection, state?.uiState, FeeConstraintSet(explained))
        error?.let { throw it }
        return explained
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

        /** The static entry the draft check's continuation (SuspendResumeState) re-enters: [checkDraft]. */
        @JvmStatic
        suspend fun handleRequest(viewModel: SwapViewModel, request: TransferDraft.Request): MExplainedTransferFee? =
            viewModel.checkDraft(request)
    }
}
