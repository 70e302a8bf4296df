/*
 * Pairs a wallet with its balances keyed by slug and a derivation flag.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import java.math.BigInteger

@JsonClass(generateAdapter = true)
data class ApiGroupedWalletVariantEntry(
    val wallet: ApiValteTec,
    val balancesBySlug: Map<String, BigInteger>,
    val hasDerivation: Boolean
)
