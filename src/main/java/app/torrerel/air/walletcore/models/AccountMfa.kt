/*
 * Pairs an address with an optional user, serialized either through Moshi adapters or, through
 * toJson, into an org.json object.
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class AccountMfa(
    val address: String,
    val user: User? = null
    ) {

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("address", address)
            // Nulls are left out rather than written: there is no user key without a user, and id,
            // username and avatarUrl appear only when set, while name is always written.
            user?.let {
                put("user", JSONObject().apply {
                    it.id?.let { id -> put("id", id) }
                    put("name", it.name)
                    it.username?.let { username -> put("username", username) }
                    it.avatarUrl?.let { avatar -> put("avatarUrl", avatar) }
                })
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class User(
        val id: String? = null,
        val name: String,
        val username: String? = null,
        val avatarUrl: String? = null
    )
}
