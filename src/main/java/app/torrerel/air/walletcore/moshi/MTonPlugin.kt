/*
 * Plugin record: address, optional name, BigInteger balance and an initialization flag.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import java.math.BigInteger

@JsonClass(generateAdapter = true)
data class MTonPlugin(
  val address: String,
  val name: String? = null,
  val balance: BigInteger,
  val isInitialized: Boolean
)
