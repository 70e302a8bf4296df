package app.torrerel.air.walletcore.models

import org.json.JSONObject

/**
 * Writes a byChain map (chain -> account chain) in its stored form, which [ByChainParser] reads.
 */
object AccountChainsJson {
    @JvmStatic
    fun toJson(byChain: Map<String, MAccount.AccountChain>): JSONObject {
        val json = JSONObject()
        for ((chain, accountChain) in byChain) json.put(chain, accountChain.toJson())
        return json
    }
}
