/*
 * Holds the parameters of a swap estimate request; only toAddress and cexLabel carry defaults,
 * both null, which the generated adapter relies on when they are absent.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import wallet.WalletVersion
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MApiSwapEstimateRequest(
    val from: String,
    val to: String,
    val slippage: Float?,
    val fromAmount: BigDecimal?,
    val toAmount: BigDecimal?,
    val fromAddress: String?,
    val toAddress: String?  = null,
    val cexLabel: String? = null,
    val shouldTryDiesel: Boolean?,
    val walletVersion: WalletVersion?,
    val isFromAmountMax: Boolean?,
    val toncoinBalance: String?,
)
