package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import org.json.JSONObject

/**
 * The key derivation of a wallet: its path, its index on that path and an optional label.
 */
@JsonClass(generateAdapter = true)
data class ApiDerivation(
    @JvmField val path: String,
    @JvmField val index: Int,
    @JvmField val label: String? = null,
) {
    /** The stored form, the same keys the adapter writes; label is left out when null. */
    fun toJson(): JSONObject = JSONObject().apply {
        put("path", path)
        put("index", index)
        label?.let { put("label", it) }
    }

    companion object {
        /** Reads the stored form written by [toJson]; null when [json] is null. */
        @JvmStatic
        fun fromJson(json: JSONObject?): ApiDerivation? {
            if (json == null) return null
            return ApiDerivation(
                json.getString("path"),
                json.getInt("index"),
                if (json.isNull("label")) null else json.optString("label"),
            )
        }
    }
}
