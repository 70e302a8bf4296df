/*
 * Models the decoded payloads a transaction can carry, with one data class per kind. Each class is
 * tagged with the string the JSON "type" key holds for it. ApiParsedPayloadJsonAdapter lists these
 * same classes, so a new kind needs a labelled subclass here and an entry in that list. Fields
 * with a "= null" default may be absent from the JSON. Amounts and query ids are BigInteger, so
 * large on-chain values keep full precision.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import dev.zacsweers.moshix.sealed.annotations.TypeLabel
import dns.RecordType
import java.math.BigInteger

/**
 * A transaction payload as the SDK decodes it. The JSON "type" names the subclass.
 */
@JsonClass(generateAdapter = true, generator = "sealed:type")
sealed class ApiParsedPayload {

    /**
     * Both fields are nullable, so a comment payload with neither one still reads.
     */
    @TypeLabel("comment")
    @JsonClass(generateAdapter = true)
    data class ApiCommentPayload(
        @JvmField val comment: String?,
        @JvmField val text: String?,
    ) : ApiParsedPayload()

    /**
     * Holds the encrypted comment as the SDK sends it. Nothing here decrypts it.
     */
    @TypeLabel("encrypted-comment")
    @JsonClass(generateAdapter = true)
    data class ApiEncryptedCommentPayload(@JvmField val encryptedComment: String) : ApiParsedPayload()

    /**
     * nftAddress is required, while nftName, nft and comment have defaults and may be absent.
     */
    @TypeLabel("nft:transfer")
    @JsonClass(generateAdapter = true)
    data class ApiNftTransferPayload(
        @JvmField val queryId: BigInteger,
        @JvmField val newOwner: String,
        @JvmField val responseDestination: String,
        @JvmField val customPayload: String?,
        @JvmField val forwardAmount: BigInteger,
        @JvmField val forwardPayload: String? = null,
        @JvmField val nftAddress: String,
        @JvmField val nftName: String? = null,
        @JvmField val nft: ApiNft? = null,
        @JvmField val comment: String? = null,
    ) : ApiParsedPayload()

    @TypeLabel("nft:ownership-assigned")
    @JsonClass(generateAdapter = true)
    data class ApiNftOwnershipAssignedPayload(
        @JvmField val queryId: BigInteger,
        @JvmField val prevOwner: String,
        @JvmField val nftAddress: String,
        @JvmField val nft: ApiNft?,
        @JvmField val comment: String? = null,
    ) : ApiParsedPayload()

    /**
     * slug names the token moved. customPayload and forwardPayload have no default, unlike their
     * counterparts in the NFT transfer.
     */
    @TypeLabel("tokens:transfer")
    @JsonClass(generateAdapter = true)
    data class ApiTokensTransferPayload(
        @JvmField val queryId: BigInteger,
        @JvmField val amount: BigInteger,
        @JvmField val destination: String,
        @JvmField val responseDestination: String,
        @JvmField val customPayload: String?,
        @JvmField val forwardAmount: BigInteger,
        @JvmField val forwardPayload: String?,
        @JvmField val slug: String,
    ) : ApiParsedPayload()

    /**
     * A reduced transfer that carries only queryId, amount, destination and slug.
     */
    @TypeLabel("tokens:transfer-non-standard")
    @JsonClass(generateAdapter = true)
    data class ApiTokensTransferNonStandardPayload(
        @JvmField val queryId: BigInteger,
        @JvmField val amount: BigInteger,
        @JvmField val destination: String,
        @JvmField val slug: String,
    ) : ApiParsedPayload()

    /**
     * isLiquidUnstakeRequest has no default, so the JSON must state it for this kind.
     */
    @TypeLabel("tokens:burn")
    @JsonClass(generateAdapter = true)
    data class ApiTokensBurnPayload(
        @JvmField val queryId: BigInteger,
        @JvmField val amount: BigInteger,
        @JvmField val address: String,
        @JvmField val customPayload: String? = null,
        @JvmField val slug: String,
        @JvmField val isLiquidUnstakeRequest: Boolean,
    ) : ApiParsedPayload()

    /**
     * appId may be absent and then reads as null.
     */
    @TypeLabel("liquid-staking:deposit")
    @JsonClass(generateAdapter = true)
    data class ApiLiquidStakingDepositPayload(
        @JvmField val queryId: BigInteger,
        @JvmField val appId: BigInteger? = null,
    ) : ApiParsedPayload()

    @TypeLabel("liquid-staking:withdrawal")
    @JsonClass(generateAdapter = true)
    data class ApiLiquidStakingWithdrawalPayload(@JvmField val queryId: BigInteger) : ApiParsedPayload()

    @TypeLabel("liquid-staking:withdrawal-nft")
    @JsonClass(generateAdapter = true)
    data class ApiLiquidStakingWithdrawalNftPayload(@JvmField val queryId: BigInteger) : ApiParsedPayload()

    /**
     * Carries the withdrawn amount beside queryId.
     */
    @TypeLabel("single-nominator:withdraw")
    @JsonClass(generateAdapter = true)
    data class ApiSingleNominatorWithdrawPayload(
        @JvmField val queryId: BigInteger,
        @JvmField val amount: BigInteger,
    ) : ApiParsedPayload()

    /**
     * address is the new validator address this payload names.
     */
    @TypeLabel("single-nominator:change-validator")
    @JsonClass(generateAdapter = true)
    data class ApiSingleNominatorChangeValidatorPayload(
        @JvmField val queryId: BigInteger,
        @JvmField val address: String,
    ) : ApiParsedPayload()

    /**
     * swapId is kept as a String, unlike the BigInteger queryId.
     */
    @TypeLabel("token-bridge:pay-swap")
    @JsonClass(generateAdapter = true)
    data class ApiTokenBridgePaySwap(
        @JvmField val queryId: BigInteger,
        @JvmField val swapId: String,
    ) : ApiParsedPayload()

    /**
     * Record is read as a nested object whose four fields are all optional. Which of them are set
     * depends on the record's type.
     */
    @TypeLabel("dns:change-record")
    @JsonClass(generateAdapter = true)
    data class ApiDnsChangeRecord(
        @JvmField val queryId: BigInteger,
        @JvmField val record: Record,
        @JvmField val domain: String,
    ) : ApiParsedPayload() {
        /** The record set: its type and value, or its key and flags for other records. */
        @JsonClass(generateAdapter = true)
        data class Record(
            @JvmField val type: RecordType? = null,
            @JvmField val flags: Int? = null,
            @JvmField val value: String? = null,
            @JvmField val key: String? = null,
        )
    }

    /**
     * Keeps the raw payload as base64 text for the "unknown" label.
     */
    @TypeLabel("unknown")
    @JsonClass(generateAdapter = true)
    data class ApiUnknownPayload(@JvmField val base64: String) : ApiParsedPayload()
}
