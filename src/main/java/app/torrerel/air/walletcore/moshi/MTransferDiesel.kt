/*
 * A nullable status and four nullable BigInteger figures. Only transaction has a default, null, so
 * every other argument must be given.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import java.math.BigInteger

@JsonClass(generateAdapter = true)
data class MTransferDiesel (

    val status: DieselStatus?,
    val realFee: BigInteger?,
    val remainingFee: BigInteger?,
    val nativeAmount: BigInteger?,
    val amount: BigInteger?,
    val transaction: String? = null,
)
