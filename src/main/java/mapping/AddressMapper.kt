package mapping

import org.json.JSONObject

/**
 * Turns the byChain map the wallet core returns for an imported account (chain -> its address
 * entry) into the JSON form stored under accounts.byId.<id>.byChain.
 */
object AddressMapper {
    @JvmStatic
    fun convert(byChain: Map<*, *>): JSONObject = JSONObject(byChain)
}
