/*
 * Holds three required settings and an optional apiHostMark that defaults to null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MEnvironmentVariables(
    val appEnv: String,
    val appVersion: String,
    val isAndroidDirect: Boolean,
    val apiHostMark: String? = null
)
