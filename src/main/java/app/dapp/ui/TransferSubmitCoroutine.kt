/*
 * Runs one of three UI jobs on a coroutine, chosen by the secondary constructor used: submitting a
 * transfer from a SwapFragment, refreshing a BalanceHeaderView for an account, or refreshing a
 * single BalanceView. The submit path serializes the chain name and options into a JSON array for
 * the wallet bridge, then branches on the result: an error screen, an MFA confirmation dialog, or
 * opening the new activity. The header path loads or reads the balance, updates both header
 * balance views and the skeleton state, then launches the single-view variant for each
 * neighbouring view. Each refresh path first checks that its view still shows the requested
 * account.
 */
package app.dapp.ui

import android.view.View
import app.torrerel.air.walletcore.models.MAccount
import app.torrerel.air.walletcore.moshi.ApiSubmitTransferResult
import app.torrerel.air.walletcore.moshi.MApiSubmitTransferOptions
import balance.BalanceHeaderView
import balance.BalanceView
import balance.HeaderCallback
import balance.HeaderRunnable
import header.HeaderMode as HeaderState
import app.wallet.RpcError as ApiException
import app.wallet.ApiBridge as WalletCore
import currency.Currency2 as MBaseCurrency
import errors.TransferErrorViewController
import errors.TransferSummary
import app.core.fadeIn
import app.core.fadeOut
import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loaders.BalanceLoader
import localization.Strings as LocaleController
import price.TokenPriceDate
import store.BalanceStore
import utils.formatStartEndAddress
import utils.toBigInteger
import app.ui3.ThemeAware
import app.ui.dialog.MessageDialog
import functions.ActionCallback

/**
 * Coroutine body with three variants, picked by [kind]:
 * 0 submits a transfer, 1 refreshes the balance header, 2 refreshes a single balance view.
 */
class TransferSubmitCoroutine private constructor(
    private val kind: Int,
    private val label: String?,
    private val target: ThemeAware,
    private val updateOnly: Boolean,
    private val address: Any
) : suspend (CoroutineScope) -> Unit {

    /**
     * Selects kind 2; label is the account id to load and the header argument is kept but not read
     * by that branch.
     */
    constructor(label: String?, target: BalanceView, updateOnly: Boolean, address: BalanceHeaderView) :
        this(2, label, target, updateOnly, address)

    /**
     * Selects kind 0; label is passed to buildSubmitOptions and must be non-null when updateOnly
     * is false.
     */
    constructor(updateOnly: Boolean, target: SwapFragment, address: TransferDraft, label: String?) :
        this(0, label, target, updateOnly, address)

    /**
     * Selects kind 1; label is the account id and the MAccount supplies the name shown in the
     * header.
     */
    constructor(updateOnly: Boolean, label: String?, target: BalanceHeaderView, address: MAccount) :
        this(1, label, target, updateOnly, address)

    /**
     * The private constructor only ever receives kinds 0, 1 or 2, so the else branch below handles
     * kind 2.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val state = address as TransferDraft
                val request = state.request
                val controller = target as SwapFragment
                // With updateOnly set, the submit variant does nothing at all.
                if (!updateOnly) {
                    try {
                        val viewModel = controller.viewModel
                        // label!! throws if label is null, before any bridge call is made.
                        val options = viewModel.buildSubmitOptions(state, label!!)
                        // Arguments are sent to the bridge as a JSON array
                        val args = ArrayList<String>()
                        // Argument order is chain then options; a null chain name is written as
                        // the JSON literal null, otherwise as a quoted JSON string, giving an
                        // array such as ["ton",{...}].
                        val chainName: String? = request.chain.name
                        if (chainName == null) {
                            args.add("null")
                        } else {
                            args.add(WalletCore.moshi.adapter(String::class.java).toJson(chainName))
                        }
                        args.add(WalletCore.moshi.adapter(MApiSubmitTransferOptions::class.java).toJson(options))
                        val t = WalletCore.bridge.callApi(
                            "submitTransfer",
                            args.joinToString(",", "[", "]"),
                            ApiSubmitTransferResult::class.java
                        )
                        val error = t.error
                        if (error != null) {
                            // Builds a decimal from the raw integer amount using the token's
                            // decimals as scale, e.g. 1500000000 with 9 decimals gives
                            // 1.500000000, which strips to 1.5.
                            val decimal = BigDecimal(request.amountState.amount.value, request.token.decimals, MathContext.UNLIMITED)
                            // A zero amount is turned into plain 0 here rather than passed through
                            // stripTrailingZeros; the resulting string is the sent amount, not a
                            // fee.
                            val fee = (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0)
                                else decimal.stripTrailingZeros()).toPlainString()
                            val token = request.token
                            // The resolved address wins over the typed recipient when present.
                            val to = state.resolvedAddress ?: request.recipient.address
                            // trim drops the trailing space when the token has no symbol.
                            val text = LocaleController.getString("%amount% to %address%")
                                .replace("%amount%", "$fee ${token.symbol ?: ""}".trim())
                                .replace("%address%", to.formatStartEndAddress(6, 6))
                            val errorController = TransferErrorViewController(controller.window, error, TransferSummary(token, text))
                            controller.navigationController?.push(
                                errorController,
                                onCompletion = TransferNavigationCallback(controller, 7)
                            )
                            // Returning here skips the MFA and activity handling, since an error
                            // result has nothing more to show.
                            return
                        }
                        val mfaRequestHash = t.mfaRequestHash
                        if (mfaRequestHash != null) {
                            // From a wallet with 2FA the transfer waits for its confirmation in
                            // Telegram, which the sheet asks for; once confirmed, it hands on the
                            // transfer's activity id, which becomes the pending one (setting the
                            // activities again opens it when it is there).
                            controller.navigationController?.present(MessageDialog(controller.context, mfaRequestHash, null, object : ActionCallback {
                                override fun invoke(sent: Any?): Any? {
                                    // Keeps only the part before the first colon, e.g. "abc:5"
                                    // becomes "abc"; a null value clears the pending id.
                                    controller.pendingActivityId = (sent as String?)?.split(":")?.first()
                                    controller.activities = controller.activities
                                    return null
                                }
                            }, 64))
                            return
                        }
                        val activityId = t.activityId
                        // The id is trimmed the same way as in the MFA callback, so both paths
                        // compare the same form against activity ids.
                        controller.pendingActivityId = activityId?.split(":")?.first()
                        // If the activity is not yet in the list, nothing opens here; the pending
                        // id stays set.
                        controller.activities?.firstOrNull { it.id == controller.pendingActivityId }?.let {
                            controller.openActivity(it)
                        }
                    } catch (e: ApiException) {
                        controller.navigationController?.let {
                            // The error is shown on the controller just below the top of the
                            // stack, i.e. the screen under the current one, before that top screen
                            // is popped.
                            it.viewControllers[controller.navigationController!!.viewControllers.size - 2]?.showError(e.error)
                        }
                        controller.navigationController?.pop(true)
                    }
                }
            }

            1 -> {
                val header = target as BalanceHeaderView
                val view: View = header.amountView
                // Without updateOnly the balance and 24h value come straight from BalanceStore
                // caches; with it they are loaded by BalanceLoader on the Default dispatcher.
                val balances = if (!updateOnly) {
                    Pair(
                        BalanceStore.balanceCache.balanceOf(label),
                        BalanceStore.balances24h[label] ?: BalanceStore.calculateBalance24h(label)
                    )
                } else {
                    withContext(Dispatchers.Default, BalanceLoader(label, null, 3))
                }
                val balance = balances.first
                val currentAccount = header.balanceView.getAccount()
                // A result for an account the header no longer shows is dropped.
                if (label == currentAccount?.accountId) {
                    val accountName = (address as MAccount).name
                    val nameSkeletonView = header.nameSkeletonView
                    val balanceSkeletonView = header.balanceSkeletonView
                    val nameLabel = header.accountNameLabel
                    if (balance != null) {
                        // The name fades in only when the first balance arrives during an update;
                        // otherwise it is shown at full opacity at once.
                        if (header.lastBalance == null && updateOnly) {
                            nameLabel.alpha = 0f
                            nameLabel.fadeIn(250L)
                        } else {
                            nameLabel.alpha = 1f
                        }
                        nameLabel.setTextIfChanged(accountName)
                    } else {
                        nameLabel.setTextIfChanged("")
                    }
                    // A null balance gives a null amount; the last flag is true only for RUB as
                    // base currency.
                    val t = TokenPriceDate(
                        balance?.toBigInteger(WalletCore.baseCurrency.decimals),
                        WalletCore.baseCurrency.decimals,
                        WalletCore.baseCurrency.sign,
                        updateOnly,
                        true,
                        WalletCore.baseCurrency == MBaseCurrency.RUB
                    )
                    // Each copy animates only while the header is in the state where that view is
                    // visible: collapsed view when Collapsed, expanded view when Expanded.
                    val skeleton = t.copy(animated = updateOnly && header.headerState == HeaderState.Collapsed)
                    // The amount view fades in on the first non-null amount shown in the collapsed
                    // state.
                    if (skeleton.animated && header.lastBalance == null && skeleton.amount != null) {
                        view.alpha = 0f
                        view.fadeIn(250L)
                    }
                    header.collapsedBalanceView.setPriceData(skeleton)
                    header.balanceView.setBalance(t.copy(animated = updateOnly && header.headerState == HeaderState.Expanded))
                    // Stored after the checks above, so they still see the previous balance and
                    // detect the first arrival.
                    header.lastBalance = balance
                    header.updateViews()
                    // Neighbouring views without an account are skipped; each other one gets its
                    // own kind-2 refresh on the main thread, and setOf runs a shared view only
                    // once.
                    for (c in setOf(header.previousBalanceView, header.nextBalanceView)) {
                        val accountId = c.getAccount()?.accountId ?: continue
                        CoroutineScope(Dispatchers.Main).launch(
                            block = TransferSubmitCoroutine(accountId, c, updateOnly, header)
                        )
                    }
                    if (balance != null) {
                        // The isSkeletonVisible flag makes the hide and show steps run once per
                        // change instead of on every refresh.
                        if (header.isSkeletonVisible) {
                            header.isSkeletonVisible = false
                            balanceSkeletonView.fadeOut()
                            nameSkeletonView.fadeOut(onFinished = HeaderCallback(header, 1))
                            header.shimmer.stop()
                        }
                    } else if (!header.isSkeletonVisible) {
                        header.isSkeletonVisible = true
                        balanceSkeletonView.visibility = View.VISIBLE
                        balanceSkeletonView.alpha = 1f
                        nameSkeletonView.visibility = View.VISIBLE
                        nameSkeletonView.alpha = 1f
                        header.updateSkeleton()
                        header.post(HeaderRunnable(header, 0))
                    }
                }
            }

            else -> {
                val c = target as BalanceView
                // The single-view variant always loads on the IO dispatcher, whatever updateOnly
                // is.
                val balances = withContext(Dispatchers.IO, BalanceLoader(label, null, 4))
                val balance = balances.first
                val currentAccount = c.getAccount()
                // The loaded balance is applied only if the view still shows the requested
                // account.
                if (label == currentAccount?.accountId) {
                    val amount = if (balance != null) balance.toBigInteger(WalletCore.baseCurrency.decimals) else null
                    // Animation is used only when updating and the view is at least slightly
                    // visible, with alpha above 0.05.
                    c.setBalance(
                        TokenPriceDate(
                            amount,
                            WalletCore.baseCurrency.decimals,
                            WalletCore.baseCurrency.sign,
                            updateOnly && c.alpha > 0.05,
                            false,
                            false
                        )
                    )
                }
            }
        }
    }
}
