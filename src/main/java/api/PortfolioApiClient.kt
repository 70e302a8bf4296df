package api

import app.wallet.ApiBridge
import com.squareup.moshi.Types

/**
 * Portfolio calls to the wallet SDK. syncAccountValue reports an account's total value in USD and
 * the USD amount of each asset, so the portfolio history can follow it.
 */
object PortfolioApiClient {
    suspend fun syncAccountValue(
        apiBridge: ApiBridge,
        accountId: String,
        accountTotalValueUsd: Double,
        assetAmounts: Map<String, Double>
    ) {
        val args = JsonArgsBuilder().run {
            addString(accountId)
            addValue(accountTotalValueUsd, Double::class.javaObjectType)
            addValue(assetAmounts, Types.newParameterizedType(Map::class.java, String::class.java, Double::class.javaObjectType))
            toJson()
        }
        apiBridge.api().callRaw("syncAccountValue", args)
    }
}
