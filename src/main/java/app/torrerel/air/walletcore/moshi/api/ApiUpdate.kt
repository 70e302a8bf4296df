/*
 * Models each update the wallet SDK pushes as a subclass of one sealed class, so a single adapter
 * can read the whole stream and callers can branch on the subclass with an exhaustive when. The
 * moshix sealed generator and each @TypeLabel map one JSON "type" value to one subclass, and
 * ApiUpdateJsonAdapter passes the same list of subclasses to its delegate. The updates cover the
 * dapp connection and request lifecycle, wallet data (tokens, rates, accounts, balances,
 * activities, NFTs, domains, versions) and the WalletConnect Pay steps.
 * ApiUpdateDappSendTransactions and ApiUpdateDappSignData also implement update.DappUpdate, so
 * shared code can read their promise, account and dapp without knowing which subclass it has.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.models.AccountMfa
import app.torrerel.air.walletcore.moshi.ApiDapp
import app.torrerel.air.walletcore.moshi.ApiDappTransfer
import app.torrerel.air.walletcore.moshi.ApiDerivation
import app.torrerel.air.walletcore.moshi.ApiTokenWithPrice
import app.torrerel.air.walletcore.moshi.ApiTonConnectProof
import app.torrerel.air.walletcore.moshi.MApiTransaction
import app.torrerel.air.walletcore.moshi.MSignDataPayload
import app.torrerel.air.walletcore.moshi.WcPayAmount
import app.torrerel.air.walletcore.moshi.WcPayMerchant
import app.torrerel.air.walletcore.moshi.WcPayPaymentInfo
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption
import com.squareup.moshi.JsonClass
import chains.Chain
import dev.zacsweers.moshix.sealed.annotations.TypeLabel
import java.math.BigInteger
import org.json.JSONObject

/**
 * An update the wallet SDK pushes to the app. The JSON "type" names the subclass (see each
 * [TypeLabel]); ApiUpdateJsonAdapter picks the subclass adapter by it.
 */
@JsonClass(generateAdapter = true, generator = "sealed:type")
sealed class ApiUpdate {

    /**
     * A Kotlin data class needs at least one constructor property, and that is the only reason
     * this type field exists. Its default equals the label, so an instance built in code holds the
     * same value the JSON "type" key carries. The marker updates for connect-complete,
     * close-loading and the WalletConnect Pay completions follow the same pattern.
     */
    @TypeLabel("updateDapps")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateDapps(@JvmField val type: String? = "updateDapps") : ApiUpdate()

    /**
     * Every field except proof is required. identifier may be null but has no default, so Kotlin
     * callers must pass it explicitly.
     */
    @TypeLabel("dappConnect")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateDappConnect(
        @JvmField val identifier: String?,
        @JvmField val promiseId: String,
        @JvmField val accountId: String,
        @JvmField val dapp: ApiDapp,
        @JvmField val permissions: Permissions,
        @JvmField val proof: ApiTonConnectProof? = null,
    ) : ApiUpdate() {
        /** What the dapp asks for: the address, and a signed proof of owning it. */
        @JsonClass(generateAdapter = true)
        data class Permissions(
            @JvmField val address: Boolean,
            @JvmField val proof: Boolean,
        )
    }

    @TypeLabel("dappConnectComplete")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateDappConnectComplete(@JvmField val type: String? = "dappConnectComplete") : ApiUpdate()

    /**
     * The url is optional, so this update can arrive carrying only its type.
     */
    @TypeLabel("dappAlreadyConnected")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateDappAlreadyConnected(@JvmField val url: String? = null) : ApiUpdate()

    /**
     * Unlike ApiUpdateDappDisconnected, which follows, both the account and the url are required
     * here.
     */
    @TypeLabel("dappDisconnect")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateDappDisconnect(
        @JvmField val accountId: String,
        @JvmField val url: String,
    ) : ApiUpdate()

    @TypeLabel("dappDisconnected")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateDappDisconnected(@JvmField val url: String? = null) : ApiUpdate()

    /**
     * connectionType is the only required field, and it must name one of the three ConnectionType
     * constants. The remaining flags and the return URL default to null.
     */
    @TypeLabel("dappLoading")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateDappLoading(
        @JvmField val connectionType: ConnectionType,
        @JvmField val isSse: Boolean? = null,
        @JvmField val accountId: String? = null,
        @JvmField val isWaitingForRequest: Boolean? = null,
        @JvmField val returnUrl: String? = null,
    ) : ApiUpdate() {
        /** Which dapp request is loading. */
        enum class ConnectionType {
            /**
             * The constants are lower camel case because Moshi's enum adapter matches the JSON
             * string to the constant name; renaming a constant would stop that value from being
             * read.
             */
            connect,
            sendTransaction,
            signData,
        }
    }

    @TypeLabel("dappCloseLoading")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateDappCloseLoading(@JvmField val type: String? = "dappCloseLoading") : ApiUpdate()

    /**
     * emulation and the last three fields are optional. validUntil, vestingAddress and
     * isLegacyOutput have the same names and types as
     * ApiMethod.Transfer.SignDappTransfers.Options. A hand-written adapter in
     * ApiUpdate_ApiUpdateDappSendTransactionsJsonAdapter reads and writes this class.
     */
    @TypeLabel("dappSendTransactions")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateDappSendTransactions(
        @JvmField val promiseId: String,
        @JvmField val accountId: String,
        @JvmField val dapp: ApiDapp,
        @JvmField val operationChain: String,
        @JvmField val transactions: List<ApiDappTransfer>,
        @JvmField val emulation: Emulation? = null,
        @JvmField val validUntil: Long? = null,
        @JvmField val vestingAddress: String? = null,
        @JvmField val isLegacyOutput: Boolean? = null,
    ) : ApiUpdate(), update.DappUpdate {
        override fun getPromiseId(): String = promiseId
        override fun getAccountId(): String = accountId
        override fun getDapp(): ApiDapp = dapp

        /** The SDK's dry run of the transactions: the activities they make and the fee paid. */
        @JsonClass(generateAdapter = true)
        data class Emulation(
            @JvmField val activities: MutableList<MApiTransaction>,
            @JvmField val realFee: BigInteger,
        )
    }

    @TypeLabel("dappSignData")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateDappSignData(
        @JvmField val promiseId: String,
        @JvmField val accountId: String,
        @JvmField val dapp: ApiDapp,
        @JvmField val operationChain: String,
        @JvmField val payloadToSign: MSignDataPayload,
    ) : ApiUpdate(), update.DappUpdate {
        /**
         * These getter overrides match the ones in ApiUpdateDappSendTransactions and are needed
         * for the same reason.
         */
        override fun getPromiseId(): String = promiseId
        override fun getAccountId(): String = accountId
        override fun getDapp(): ApiDapp = dapp
    }

    @TypeLabel("updateTokens")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateTokens(@JvmField val tokens: Map<String, ApiTokenWithPrice>) : ApiUpdate()

    /**
     * Rates are plain Doubles, unlike the BigInteger balances and fees elsewhere in this class, so
     * they carry floating-point rounding.
     */
    @TypeLabel("updateCurrencyRates")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateCurrencyRates(@JvmField val rates: Map<String, Double>) : ApiUpdate()

    /**
     * Only accountId and chain are required. chain uses the chains.Chain type here and in
     * ApiUpdateInitialActivities, but is a plain String in ApiUpdateBalances,
     * ApiUpdateNewActivities and ApiUpdateNfts.
     */
    @TypeLabel("updateAccount")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateUpdateAccount(
        @JvmField val accountId: String,
        @JvmField val chain: Chain,
        @JvmField val address: String? = null,
        @JvmField val domain: String? = null,
        @JvmField val isMultisig: Boolean? = null,
        @JvmField val derivation: ApiDerivation? = null,
        @JvmField val mfa: AccountMfa? = null,
    ) : ApiUpdate()

    /** The raw balance of each token (by slug) that the account holds on [chain]: the chain's full list. */
    @TypeLabel("updateBalances")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateBalances(
        @JvmField val accountId: String,
        @JvmField val chain: String,
        @JvmField val balances: Map<String, BigInteger>,
    ) : ApiUpdate()

    /** Activities of the account that the app has not had yet, newest first. */
    @TypeLabel("newActivities")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateNewActivities(
        @JvmField val accountId: String,
        @JvmField val chain: String? = null,
        @JvmField val activities: List<MApiTransaction>,
    ) : ApiUpdate()

    /** The account's history on [chain] when it becomes active: all of it, newest first, and each token's. */
    @TypeLabel("initialActivities")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateInitialActivities(
        @JvmField val accountId: String,
        @JvmField val chain: Chain,
        @JvmField val mainActivities: List<MApiTransaction>,
        @JvmField val bySlug: Map<String, List<MApiTransaction>>,
    ) : ApiUpdate()

    /**
     * The account's NFTs on a chain, the whole list (a name of the SDK stand-in's: the decompiled code
     * names no NFT update).
     */
    @TypeLabel("updateNfts")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateNfts(
        @JvmField val accountId: String,
        @JvmField val chain: String? = null,
        @JvmField val nfts: List<app.torrerel.air.walletcore.moshi.ApiNft>,
    ) : ApiUpdate()

    /**
     * The account's domains: each domain NFT's expiry (ms) and the wallet it is linked to, by the NFT's address (a
     * name of the SDK stand-in's: the decompiled code names no domain update; NftStore's link data holds both).
     */
    @TypeLabel("updateAccountDomainData")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateAccountDomainData(
        @JvmField val accountId: String,
        @JvmField val expirationByAddress: Map<String, Long>,
        @JvmField val linkedAddressByAddress: Map<String, String>,
    ) : ApiUpdate()

    /**
     * currentVersion and the list of versions are both required; each Version gives its address
     * and whether it is initialized, and its balance may be null.
     */
    @TypeLabel("updateWalletVersions")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletVersions(
        @JvmField val accountId: String,
        @JvmField val currentVersion: String,
        @JvmField val versions: MutableList<Version>,
    ) : ApiUpdate() {
        /** One wallet version the account's key could use, with its address on it. */
        @JsonClass(generateAdapter = true)
        data class Version(
            @JvmField val version: String,
            @JvmField val address: String,
            @JvmField val isInitialized: Boolean,
            @JvmField val balance: BigInteger? = null,
        )
    }

    /**
     * The account id is optional, so this update can arrive with only its type.
     */
    @TypeLabel("walletConnectPayLoading")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPayLoading(@JvmField val accountId: String? = null) : ApiUpdate()

    @TypeLabel("walletConnectPayCloseLoading")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPayCloseLoading(@JvmField val type: String? = "walletConnectPayCloseLoading") : ApiUpdate()

    /**
     * Both promiseId and url are optional here, whereas the option-selection and signing steps
     * below require a promiseId.
     */
    @TypeLabel("walletConnectPayDataCollection")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPayDataCollection(
        @JvmField val promiseId: String? = null,
        @JvmField val url: String? = null,
    ) : ApiUpdate()

    @TypeLabel("walletConnectPayDataCollectionComplete")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPayDataCollectionComplete(
        @JvmField val type: String? = "walletConnectPayDataCollectionComplete",
    ) : ApiUpdate()

    /**
     * paymentInfo may be null but has no default, so Kotlin callers must pass it explicitly.
     * isLoading and shouldSwitchWallet default to null.
     */
    @TypeLabel("walletConnectPayOptionSelection")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPayOptionSelection(
        @JvmField val promiseId: String,
        @JvmField val paymentLink: String,
        @JvmField val accountId: String,
        @JvmField val merchant: WcPayMerchant,
        @JvmField val paymentInfo: WcPayPaymentInfo?,
        @JvmField val options: List<WcPayPaymentOption>,
        @JvmField val isLoading: Boolean? = null,
        @JvmField val shouldSwitchWallet: Boolean? = null,
    ) : ApiUpdate()

    @TypeLabel("walletConnectPayOptionSelectionComplete")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPayOptionSelectionComplete(
        @JvmField val type: String? = "walletConnectPayOptionSelectionComplete",
    ) : ApiUpdate()

    /**
     * payloadToSign has the same MSignDataPayload type as ApiUpdateDappSignData. A merchant takes
     * the place of the dapp, and the payment details are optional.
     */
    @TypeLabel("walletConnectPaySignData")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPaySignData(
        @JvmField val promiseId: String,
        @JvmField val accountId: String,
        @JvmField val merchant: WcPayMerchant,
        @JvmField val operationChain: String,
        @JvmField val payloadToSign: MSignDataPayload,
        @JvmField val paymentInfo: WcPayPaymentInfo? = null,
        @JvmField val paymentOption: WcPayPaymentOption? = null,
    ) : ApiUpdate()

    /**
     * The account id is the only field, and it is required.
     */
    @TypeLabel("walletConnectPaySignDataComplete")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPaySignDataComplete(@JvmField val accountId: String) : ApiUpdate()

    /**
     * payload stays an untyped org.json JSONObject, so its contents are not checked against any
     * structure when the update is read.
     */
    @TypeLabel("walletConnectPaySignTransaction")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPaySignTransaction(
        @JvmField val promiseId: String,
        @JvmField val accountId: String,
        @JvmField val merchant: WcPayMerchant,
        @JvmField val operationChain: String,
        @JvmField val payload: JSONObject,
        @JvmField val paymentInfo: WcPayPaymentInfo? = null,
        @JvmField val paymentOption: WcPayPaymentOption? = null,
    ) : ApiUpdate()

    /**
     * As with the sign-data completion, the account id is the only field, and it is required.
     */
    @TypeLabel("walletConnectPaySignTransactionComplete")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPaySignTransactionComplete(@JvmField val accountId: String) : ApiUpdate()

    /**
     * This step has no promiseId, only the account, the merchant and the chain the payment runs
     * on.
     */
    @TypeLabel("walletConnectPayProcessing")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPayProcessing(
        @JvmField val accountId: String,
        @JvmField val merchant: WcPayMerchant,
        @JvmField val operationChain: String,
    ) : ApiUpdate()

    /**
     * txId and paymentAmount are optional, so a completion can arrive without a transaction id or
     * an amount.
     */
    @TypeLabel("walletConnectPayPaymentComplete")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateWalletConnectPayPaymentComplete(
        @JvmField val accountId: String,
        @JvmField val merchant: WcPayMerchant,
        @JvmField val operationChain: String,
        @JvmField val txId: String? = null,
        @JvmField val paymentAmount: WcPayAmount? = null,
    ) : ApiUpdate()

    /**
     * The SDK asks the app to open Send filled in (a dapp's transfer request): [amount] in the smallest units of
     * [tokenSlug] (TON when null). The sent transfer answers [promiseId] (ViewActionTask kind 15). A name of the
     * SDK stand-in's: the decompiled code names no such update.
     */
    @TypeLabel("openSend")
    @JsonClass(generateAdapter = true)
    data class ApiUpdateOpenSend(
        @JvmField val promiseId: String,
        @JvmField val toAddress: String,
        @JvmField val amount: String? = null,
        @JvmField val tokenSlug: String? = null,
        @JvmField val comment: String? = null,
    ) : ApiUpdate()
}
