/*
 * Immutable holder of fifteen values read and written by MApiSubmitTransferOptionsJsonAdapter.
 * accountId, toAddress, password and amount are required; the other eleven have defaults, all null
 * except noFeeCheck, which defaults to false.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import java.math.BigInteger

@JsonClass(generateAdapter = true)
data class MApiSubmitTransferOptions(
    val accountId: String,
    val toAddress: String,
    val comment: String? = null,
    val payload: ApiTransferPayload? = null,
    val stateInit: String? = null,
    val tokenAddress: String? = null,
    val password: String,
    val amount: BigInteger,
    val fee: BigInteger? = null,
    val noFeeCheck: Boolean? = false,
    val realFee: BigInteger? = null,
    val isGasless: Boolean? = null,
    val dieselAmount: BigInteger? = null,
    val gaslessTransaction: String? = null,
    val addressName: String? = null
)
