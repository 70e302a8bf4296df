/*
 * Optional dapp permission flags, each null when absent from the JSON.
 */
package app.torrerel.air.walletcore.moshi.inject

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDappPermissions(
    val isAddressRequired: Boolean? = null,
    val isPasswordRequired: Boolean? = null
)
