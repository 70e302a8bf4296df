package mapping

import app.torrerel.air.walletcore.models.MAccount
import org.json.JSONObject

/**
 * Turns the byChain map the wallet core returns for an imported account (chain -> its address
 * entry) into the JSON form stored under accounts.byId.<id>.byChain. The import response's adapter
 * reads each entry as an [MAccount.AccountChain], written in its stored form; JSONObject's own
 * wrapping would drop it.
 */
object AddressMapper {
    @JvmStatic
    fun convert(byChain: Map<*, *>): JSONObject = JSONObject().apply {
        for ((chain, entry) in byChain) {
            put(chain.toString(), (entry as? MAccount.AccountChain)?.toJson() ?: JSONObject.wrap(entry))
        }
    }
}
