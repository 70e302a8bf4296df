package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import dev.zacsweers.moshix.sealed.annotations.TypeLabel
import activity.AssetLookup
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
        is Swap -> copy().also { it.isEmulation = isEmulation; it.replacedStableId = replacedStableId }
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
        val hash: String get() = id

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

        override fun isPending(): Boolean =
            status == ApiTransactionStatus.PENDING || status == ApiTransactionStatus.PENDING_TRUSTED

        /** The token the swap gives, or null when it is not known. */
        fun getFromToken(): TokenInfo? = AssetLookup.find(from, false)

        /** The token the swap receives, or null when it is not known. */
        fun getToToken(): TokenInfo? = AssetLookup.find(to, false)
    }
}
