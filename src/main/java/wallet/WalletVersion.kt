package wallet

import com.squareup.moshi.Json

/** A TON wallet contract version, under the name the SDK uses for it. */
enum class WalletVersion(val value: String) {
    @Json(name = "simpleR1") SIMPLE_R1("simpleR1"),
    @Json(name = "simpleR2") SIMPLE_R2("simpleR2"),
    @Json(name = "simpleR3") SIMPLE_R3("simpleR3"),
    @Json(name = "v2R1") V2R1("v2R1"),
    @Json(name = "v2R2") V2R2("v2R2"),
    @Json(name = "v3R1") V3R1("v3R1"),
    @Json(name = "v3R2") V3R2("v3R2"),
    @Json(name = "v4R2") V4R2("v4R2"),
    @Json(name = "W5") W5("W5");

    companion object {
        /** The version named [value], or null for an unknown name. */
        @JvmStatic
        fun fromValue(value: String?): WalletVersion? = entries.firstOrNull { it.value == value }
    }
}
