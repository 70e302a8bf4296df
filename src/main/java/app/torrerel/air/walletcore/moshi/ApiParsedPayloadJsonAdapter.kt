/*
 * Converts ApiParsedPayload to and from JSON by passing every call to one delegate. The delegate
 * is built once from the Moshi instance, the "type" key and the list of subclasses. The adapter
 * keeps no state of its own beyond that delegate.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes ApiParsedPayload, choosing the subclass by the "type" key. */
class ApiParsedPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ApiParsedPayload>() {
    /**
     * Each labelled subclass of ApiParsedPayload appears here once. This list and the TypeLabel
     * annotations must be kept in step.
     */
    private val delegate = sealedJsonAdapter(
        moshi, ApiParsedPayload::class.java, "type",
        listOf(
            ApiParsedPayload.ApiCommentPayload::class.java,
            ApiParsedPayload.ApiEncryptedCommentPayload::class.java,
            ApiParsedPayload.ApiNftTransferPayload::class.java,
            ApiParsedPayload.ApiNftOwnershipAssignedPayload::class.java,
            ApiParsedPayload.ApiTokensTransferPayload::class.java,
            ApiParsedPayload.ApiTokensTransferNonStandardPayload::class.java,
            ApiParsedPayload.ApiTokensBurnPayload::class.java,
            ApiParsedPayload.ApiLiquidStakingDepositPayload::class.java,
            ApiParsedPayload.ApiLiquidStakingWithdrawalPayload::class.java,
            ApiParsedPayload.ApiLiquidStakingWithdrawalNftPayload::class.java,
            ApiParsedPayload.ApiSingleNominatorWithdrawPayload::class.java,
            ApiParsedPayload.ApiSingleNominatorChangeValidatorPayload::class.java,
            ApiParsedPayload.ApiTokenBridgePaySwap::class.java,
            ApiParsedPayload.ApiDnsChangeRecord::class.java,
            ApiParsedPayload.ApiUnknownPayload::class.java,
        ),
    )

    /**
     * Null handling and failures on a missing or unlisted type are left to the delegate.
     */
    override fun fromJson(reader: JsonReader): ApiParsedPayload? = delegate.fromJson(reader)

    /**
     * Writing goes through the same delegate, so reading and writing use one list of subclasses.
     */
    override fun toJson(writer: JsonWriter, value: ApiParsedPayload?) = delegate.toJson(writer, value)

    override fun toString(): String = "GeneratedSealedJsonAdapter(ApiParsedPayload)"
}
