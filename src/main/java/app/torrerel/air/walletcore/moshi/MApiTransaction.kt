package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import dev.zacsweers.moshix.sealed.annotations.TypeLabel
import activity.AssetLookup
import app.wallet.ApiBridge
import org.json.JSONObject
import localization.Strings
import wallet.TokenInfo
import java.math.BigInteger
import java.util.Date

/**
 * One entry of an account's activity: a transfer ([Transaction]) or a swap ([Swap]). The JSON
 * "kind" names the subclass. isEmulation and replacedStableId are set after construction by the
 * adapters.
 */
@JsonClass(generateAdapter = true, generator = "sealed:kind")
sealed class MApiTransaction {
    abstract val id: String
    abstract val timestamp: Long
    abstract val shouldHide: Boolean?
    abstract val externalMsgHashNorm: String?
    abstract val shouldLoadDetails: Boolean?
    abstract val extra: ActivityExtra?
    abstract val kind: String
    abstract var isEmulation: Boolean
    abstract var replacedStableId: String?

    /** When the activity happened. */
    fun getDate(): Date = Date(timestamp)

    fun getShouldLoad(): Boolean? = shouldLoadDetails

    fun isEmulated(): Boolean = isEmulation

    /** Still waiting for the chain to confirm it. */
    abstract fun isPending(): Boolean

    /** Made by the app before the chain reported it (its id carries the ":local" suffix). */
    fun isLocal(): Boolean = id.endsWith(":local")

    /** The cached copy carried over from a stored activity that [matches] this one. */
    @Transient
    var cachedCopy: MApiTransaction? = null

    /** The same activity as [other]: the same id, or the same normalized external message hash. */
    fun matches(other: MApiTransaction): Boolean =
        id == other.id || (externalMsgHashNorm != null && externalMsgHashNorm == other.externalMsgHashNorm)

    /** A copy of this activity to keep in the cache. */
    fun copyForCache(): MApiTransaction = when (this) {
        is Transaction -> copy().also { it.isEmulation = isEmulation; it.replacedStableId = replacedStableId }
        is Swap -> copy().also { it.isEmulation = isEmulation; it.replacedStableId = replacedStableId; it.networkFeeType = networkFeeType }
    }

    /** This activity is a changed state of [other] (the same activity): the cache takes it. */
    fun isUpdatedFrom(other: MApiTransaction): Boolean = this != other

    /** Made by the account [accountId] itself (a local or emulated activity), so it needs no notice. */
    fun isSeenBy(accountId: String): Boolean = isLocal() || isEmulation

    /** Hidden activity: no sound is played for it. */
    fun isMuted(): Boolean = shouldHide == true

    /** The same activity as [other]: the same id. */
    fun isSameActivity(other: MApiTransaction): Boolean = id == other.id

    /** [other] is this activity in a changed state (status, comment...), which a cell shows anew. */
    fun isHighlight(other: MApiTransaction): Boolean = this != other

    /** The transfer's hash, or a swap's first hash; null when the chain has not reported one. */
    open val hash: String?
        get() = (this as? Swap)?.hashes?.firstOrNull()

    /** The name of the chain the activity is on: its token's chain, else the slug's chain prefix. */
    fun getChain(): String {
        val slug = getAssetId()
        return AssetLookup.find(slug, false)?.chain ?: slug.substringBefore('-')
    }

    /** Not an activity of the chain's own history (yet): made locally or by emulation. */
    fun isExcluded(): Boolean = isLocal() || isEmulation

    /** This activity as a JSON object, in the form its Moshi adapter writes and reads. */
    fun toJson(): JSONObject = JSONObject(ApiBridge.moshi().adapter(MApiTransaction::class.java).toJson(this))

    /** The copy kept as a chain's newest activity. */
    fun snapshot(): MApiTransaction = copyForCache()

    /** The details screen's title: what the activity did. */
    fun getTitle(): String = Strings.localize(
        when (this) {
            is Swap -> if (isPending()) "Swapping" else "Swapped"
            is Transaction -> when (type) {
                null -> if (isIncoming) "Received" else "Sent"
                ApiTransactionType.STAKE -> "Staked"
                ApiTransactionType.UNSTAKE -> "Unstaked"
                ApiTransactionType.UNSTAKE_REQUEST -> "Unstake Requested"
                ApiTransactionType.CALL_CONTRACT -> "Contract Interaction"
                ApiTransactionType.EXCESS -> "Excess"
                ApiTransactionType.CONTRACT_DEPLOY -> "Contract Deployed"
                ApiTransactionType.BOUNCED -> "Bounced"
                ApiTransactionType.MINT -> "Minted"
                ApiTransactionType.BURN -> "Burned"
                ApiTransactionType.AUCTION_BID -> "NFT Auction Bid"
                ApiTransactionType.DNS_CHANGE_ADDRESS, ApiTransactionType.DNS_CHANGE_SITE,
                ApiTransactionType.DNS_CHANGE_SUBDOMAINS, ApiTransactionType.DNS_CHANGE_STORAGE -> "Domain Updated"
                ApiTransactionType.DNS_DELETE -> "Domain Deleted"
                ApiTransactionType.DNS_RENEW -> "Domain Renewed"
                ApiTransactionType.LIQUIDITY_DEPOSIT -> "Liquidity Provided"
                ApiTransactionType.LIQUIDITY_WITHDRAW -> "Liquidity Withdrawn"
                ApiTransactionType.NFT_TRADE -> "NFT Trade"
            }
        }
    )

    /** Shown after the title: the state of an activity not (yet) completed; null once it is. */
    fun getSubtitle(): String? {
        val status = when (this) {
            is Transaction -> status
            is Swap -> if (isCanceled == true) return Strings.localize("Canceled") else status
        }
        return when {
            isPending() -> Strings.localize("Pending")
            status == ApiTransactionStatus.FAILED -> Strings.localize("Failed")
            status == ApiTransactionStatus.EXPIRED || status == ApiTransactionStatus.OVERDUE -> Strings.localize("Expired")
            status == ApiTransactionStatus.REFUNDED -> Strings.localize("Refunded")
            else -> null
        }
    }

    /** The asset the activity moves: a transfer's token, or the token a swap gives. */
    fun getAssetId(): String = when (this) {
        is Transaction -> slug
        is Swap -> from
    }

    @TypeLabel("transaction")
    @JsonClass(generateAdapter = true)
    data class Transaction(
        override val id: String,
        override val shouldHide: Boolean? = null,
        override val externalMsgHashNorm: String?,
        override val shouldLoadDetails: Boolean? = null,
        override val extra: ActivityExtra? = null,
        override val kind: String = "transaction",
        override val timestamp: Long,
        @JvmField val amount: BigInteger,
        @JvmField val fromAddress: String?,
        @JvmField val toAddress: String?,
        @JvmField val comment: String? = null,
        @JvmField val encryptedComment: String? = null,
        @JvmField val fee: BigInteger,
        @JvmField val slug: String,
        @JvmField val isIncoming: Boolean,
        @JvmField val normalizedAddress: String?,
        @JvmField val type: ApiTransactionType? = null,
        @JvmField val metadata: ApiTransactionMetadata? = null,
        @JvmField val nft: ApiNft? = null,
        @JvmField val status: ApiTransactionStatus = ApiTransactionStatus.COMPLETED,
    ) : MApiTransaction() {
        override var isEmulation: Boolean = false
        override var replacedStableId: String? = null

        /** A plain transfer: no special type, or a type the activity list shows as a transfer. */
        fun isTransfer(): Boolean = type == null

        /** The other side of the transfer: the sender of an incoming one, the recipient otherwise. */
        fun getPeerAddress(): String? = if (isIncoming) fromAddress else toAddress

        /** The token the transfer is shown in. */
        fun getDisplaySlug(): String = slug

        override fun isPending(): Boolean =
            status == ApiTransactionStatus.PENDING || status == ApiTransactionStatus.PENDING_TRUSTED

        /** A plain or an encrypted comment goes with the transfer. */
        fun hasComment(): Boolean = comment != null || encryptedComment != null

        /** An outgoing transfer: its comment bubble stands at the end side. */
        val highlighted: Boolean get() = !isIncoming

        val incoming: Boolean get() = isIncoming

        /** The transfer's hash, as activity ids carry it. */
        override val hash: String get() = id

        /** The peer's name as the SDK knows it (metadata), or null. */
        fun getAddressName(): String? = metadata?.name

        /** A pending or failed transfer shows its status in a badge. */
        fun hasStatusBadge(): Boolean = isPending() || status == ApiTransactionStatus.FAILED

        /** A staking operation, which Repeat can do again whichever way it went. */
        fun isRepeatable(): Boolean = type == ApiTransactionType.STAKE || type == ApiTransactionType.UNSTAKE ||
            type == ApiTransactionType.UNSTAKE_REQUEST

        /**
         * How the peer is shown: its name (second = true), or its address cut to [start] leading and
         * [end] trailing characters (second = false); null without a peer address or name.
         */
        fun getPeerDisplay(start: Int, end: Int): Pair<String, Boolean>? {
            getAddressName()?.takeIf { it.isNotEmpty() }?.let { return Pair(it, true) }
            val address = getPeerAddress() ?: return null
            return Pair(if (address.length > start + end + 1) address.take(start) + "…" + address.takeLast(end) else address, false)
        }

        /** The same as [getPeerDisplay]. */
        fun describe(start: Int, end: Int): Pair<String, Boolean>? = getPeerDisplay(start, end)

        companion object {
            /**
             * A copy of [tx] in [status]. [defaultsMask] is the caller's Kotlin copy mask: every other
             * property is kept.
             */
            @JvmStatic
            fun copyWithStatus(tx: Transaction, status: ApiTransactionStatus, defaultsMask: Int): Transaction =
                tx.copy(status = status).also { it.isEmulation = tx.isEmulation; it.replacedStableId = tx.replacedStableId }

            /** A copy of [tx] with its comment decrypted: [comment] in place of the encrypted one. */
            @JvmStatic
            fun copyWithComment(tx: Transaction, comment: String): Transaction =
                tx.copy(comment = comment, encryptedComment = null).also { it.isEmulation = tx.isEmulation; it.replacedStableId = tx.replacedStableId }
        }

        fun isNft(): Boolean = nft != null
    }

    @TypeLabel("swap")
    @JsonClass(generateAdapter = true)
    data class Swap(
        override val id: String,
        override val shouldHide: Boolean? = null,
        override val externalMsgHashNorm: String?,
        override val shouldLoadDetails: Boolean? = null,
        override val extra: ActivityExtra? = null,
        override val kind: String = "swap",
        override val timestamp: Long,
        @JvmField val lt: Long? = null,
        @JvmField val from: String,
        @JvmField val fromAmount: Double,
        @JvmField val to: String,
        @JvmField val toAmount: Double,
        @JvmField val networkFee: Double? = null,
        @JvmField val swapFee: Double? = null,
        @JvmField val ourFee: Double? = null,
        @JvmField val ourFeeMode: String? = null,
        @JvmField val cexLabel: String? = null,
        @JvmField val status: ApiTransactionStatus,
        @JvmField val hashes: List<String>?,
        @JvmField val transactionIds: MApiSwapTransactionIds? = null,
        @JvmField val isCanceled: Boolean? = null,
        @JvmField val cex: ApiSwapCexTransaction? = null,
    ) : MApiTransaction() {
        override var isEmulation: Boolean = false
        override var replacedStableId: String? = null

        /** How the network fee is paid ("included": already inside the swap amounts); read after construction. */
        @JvmField
        var networkFeeType: String? = null

        override fun isPending(): Boolean =
            status == ApiTransactionStatus.PENDING || status == ApiTransactionStatus.PENDING_TRUSTED

        /** The token the swap gives, or null when it is not known. */
        fun getFromToken(): TokenInfo? = AssetLookup.find(from, false)

        /** The token the swap receives, or null when it is not known. */
        fun getToToken(): TokenInfo? = AssetLookup.find(to, false)
    }
}
