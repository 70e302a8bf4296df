package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


/** CEX provider transaction (status, payin address, extra id, support). */
@JsonClass(generateAdapter = true)
data class ApiSwapCexTransaction(
    @Json(name = "payinAddress")     val payinAddress:             String,
    @Json(name = "payoutAddress")    val payoutAddress:            String,
    @Json(name = "payinExtraId")     val payinExtraId:             String? = null,
    @Json(name = "status")           val status:                   ApiTransactionStatus?,
    @Json(name = "transactionId")    val transactionId:            String,
    @Json(name = "providerName")     val providerName:             String? = null,
    @Json(name = "supportUrl")       val supportUrl:               String? = null,
    @Json(name = "supportEmail")     val supportEmail:             String? = null,
)
