package api

import app.display.PortfolioPeriod
import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryResponse
import app.torrerel.air.walletcore.models.MAccount
import app.wallet.ApiBridge
import app.wallet.RpcError
import com.squareup.moshi.Types
import currency.Currency2
import org.json.JSONArray
import kotlinx.coroutines.launch
import org.json.JSONObject
import wallet.ErrorCode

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

    /**
     * Converts [amount] of [baseCurrency] into [quoteCurrency] (null: the wallet's base currency)
     * at the SDK's current rate. Throws JSONException when the answer has no rate.
     */
    @JvmStatic
    suspend fun computeRate(apiBridge: ApiBridge, baseCurrency: String, amount: Double, quoteCurrency: String?): Double {
        val args = JsonArgsBuilder().run {
            addString(baseCurrency)
            addValue(amount, Double::class.javaObjectType)
            addString(quoteCurrency)
            toJson()
        }
        val json = apiBridge.api().callRaw("computeRate", args)
        return JSONObject(json ?: "{}").getDouble("rate")
    }

    /**
     * Fetches the record of [accountId] from the SDK: the JSON of its byChain, title and type, or
     * null when the SDK knows no such account. [network] and [address] narrow the lookup to one
     * chain's wallet when given.
     */
    @JvmStatic
    suspend fun fetchAccount(apiBridge: ApiBridge, accountId: String, network: String?, address: String?): JSONObject? {
        val args = JsonArgsBuilder().run {
            addString(accountId)
            addString(network)
            addString(address)
            toJson()
        }
        val json = apiBridge.api().callRaw("fetchAccount", args)
        if (json == null || json == "undefined" || json == "null") {
            return null
        }
        return JSONObject(json)
    }

    /**
     * [fetchAccount] run in the bridge's scope: [callback] gets the account, or null with the error
     * (UNKNOWN when the SDK knows no such account).
     */
    @JvmStatic
    fun fetchAccountAsync(accountId: String, network: String?, address: String?, callback: Function2<Any?, Any?, Any?>) {
        ApiBridge.scope.launch {
            val stored = try {
                fetchAccount(ApiBridge, accountId, network, address)
            } catch (e: RpcError) {
                callback(null, e.code ?: ErrorCode.UNKNOWN)
                return@launch
            } catch (e: org.json.JSONException) {
                callback(null, ErrorCode.UNKNOWN)
                return@launch
            }
            if (stored == null) {
                callback(null, ErrorCode.UNKNOWN)
            } else {
                callback(MAccount(accountId, stored), null)
            }
        }
    }

    /**
     * Loads the [series] of [accountId]'s portfolio over [period] (or from [startDate] to [endDate]
     * when both are given) in [currency]. The account's [holdings] are sent along so the history
     * can start from them; holdings of amount 0 are sent only with [includeZero].
     */
    @JvmStatic
    suspend fun loadPortfolio(
        apiBridge: ApiBridge,
        accountId: String,
        series: String,
        holdings: List<PortfolioBootstrapHolding>,
        currency: Currency2,
        period: PortfolioPeriod,
        includeZero: Boolean,
        startDate: String?,
        endDate: String?
    ): ApiPortfolioHistoryResponse {
        val holdingsJson = JSONArray()
        for (holding in holdings) {
            if (!includeZero && holding.amount == 0.0) {
                continue
            }
            holdingsJson.put(
                JSONObject().put("slug", holding.slug).put("amount", holding.amount).put("priceUsd", holding.priceUsd)
            )
        }
        val range = if (startDate != null && endDate != null) "$startDate..$endDate" else period.key
        val args = "[" + JSONObject.quote(accountId) + "," + JSONObject.quote(series) + "," + JSONObject.quote(range) +
            "," + JSONObject.quote(currency.code) + "," + holdingsJson + "]"
        return apiBridge.api().callApi("fetchPortfolioHistory", args, ApiPortfolioHistoryResponse::class.java)
    }
}
