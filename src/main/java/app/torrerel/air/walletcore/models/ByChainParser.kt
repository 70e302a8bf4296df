package app.torrerel.air.walletcore.models

import org.json.JSONObject

/**
 * Reads a stored byChain object (chain -> account chain JSON) into a map that keeps the key order.
 */
object ByChainParser {
    @JvmStatic
    fun parse(json: JSONObject?): LinkedHashMap<String, MAccount.AccountChain> {
        val result = LinkedHashMap<String, MAccount.AccountChain>()
        if (json == null) return result
        val keys = json.keys()
        while (keys.hasNext()) {
            val chain = keys.next()
            val entry = json.optJSONObject(chain) ?: continue
            result[chain] = MAccount.AccountChain.fromJson(entry)
        }
        return result
    }
}
