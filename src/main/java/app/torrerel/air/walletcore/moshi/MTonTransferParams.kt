/*
 * Transfer request: destination address, BigInteger amount and three nullable extras with no
 * defaults.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import java.math.BigInteger

@JsonClass(generateAdapter = true)
data class MTonTransferParams(

  val toAddress: String,
  val amount: BigInteger,
  val payload: String?,
  val stateInit: String?,
  val isBase64Payload: Boolean?
)
