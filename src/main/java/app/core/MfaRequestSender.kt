package app.core

import app.torrerel.air.walletcore.moshi.api.ApiMethod.DApp.CreateDappConnectMfaRequest
import app.wallet.ApiBridge

/**
 * Asks the wallet SDK for an MFA request that the account's MFA bot must confirm.
 */
object MfaRequestSender {
    /**
     * Creates the MFA request confirming a dApp connection of [accountId] and returns its hash, or
     * null when the SDK made none. A null password is left out of the arguments.
     */
    @JvmStatic
    suspend fun requestMfa(accountId: String, password: String?): String? {
        val args = buildList {
            add(ApiBridge.moshi().adapter(String::class.java).toJson(accountId))
            if (password != null) add(ApiBridge.moshi().adapter(String::class.java).toJson(password))
        }
        val response = ApiBridge.client().call(
            "createDappConnectMfaRequest",
            "[${args.joinToString(",")}]",
            CreateDappConnectMfaRequest.Response::class.java,
        )
        return response.mfaRequestHash
    }
}
