/*
 * Submits a pending dapp connection approval over the wallet bridge RPC and reports the result
 * through the continuation callback. When the connect update carries a proof, it is signed first,
 * and the signatures go either into the direct confirmation or into the MFA state stored on the
 * session. Accounts with an MFA entry on the TON chain stop after creating an MFA request, while
 * others confirm the connection at once. Results arrive as (true, hash) while MFA is pending,
 * (true, null) once confirmed, and (false, null) for a missing hash or an RpcError.
 */
package app.dapp.connect

import app.torrerel.air.walletcore.models.MAccount
import app.torrerel.air.walletcore.moshi.ApiTonConnectProof
import app.torrerel.air.walletcore.moshi.api.ApiMethod.DApp.ConfirmDappRequestConnect
import app.torrerel.air.walletcore.moshi.api.ApiMethod.DApp.CreateDappConnectMfaRequest
import app.torrerel.air.walletcore.moshi.api.ApiMethod.DApp.SignDappProof
import app.torrerel.air.walletcore.moshi.api.ApiUpdate
import app.torrerel.air.walletcore.moshi.inject.ApiDappSessionChain
import app.wallet.ApiBridge
import app.wallet.RpcError
import api.JsonArgsBuilder
import logging.LogCategory
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SubmitDappConnect(
    private val connect: ApiUpdate.ApiUpdateDappConnect,
    private val account: MAccount,
    private val password: String?,
    private val session: DappSession,
    private val continuation: (Boolean, String?) -> Unit,
    private val promiseId: String,
) {
    /** Runs the submission in [scope], for callers that cannot call a suspend function. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { invoke() }

    suspend fun invoke() {
        try {
            // Signing runs before the MFA check so both paths receive the signatures; with no
            // proof, proofResult is null and no signatures are passed on.
            val proofResult = connect.proof?.let { proof ->
                ApiBridge.client().call(
                    "signDappProof",
                    "${
                        JsonArgsBuilder().apply {
                            addList(listOf(account.getDappChain("ton")), ApiDappSessionChain::class.java)
                            addString(account.accountId)
                            addValue(proof, ApiTonConnectProof::class.java)
                            addString(password)
                        }.toJson()
                    }",
                    SignDappProof.Result::class.java,
                )
            }

            // Accounts with MFA on the TON chain confirm the connection through a separate MFA request.
            if (account.byChain["ton"]?.mfa != null) {
                // The RPC takes a positional JSON array: the account id, plus the password only
                // when it is non-null, so one or two elements.
                val args = buildList {
                    add(ApiBridge.moshi().adapter(String::class.java).toJson(account.accountId))
                    if (password != null) add(ApiBridge.moshi().adapter(String::class.java).toJson(password))
                }
                val mfaResponse = ApiBridge.client().call(
                    "createDappConnectMfaRequest",
                    "[${args.joinToString(",")}]",
                    CreateDappConnectMfaRequest.Response::class.java,
                )
                val requestId = mfaResponse.mfaRequestHash
                // With no request hash there is nothing to wait on, so the session's MFA flag is
                // cleared and the connect is reported as failed.
                if (requestId == null) {
                    session.mfaRequired = false
                    continuation(false, null)
                    return
                }
                // The promise id, account, hash and signatures are kept on the session, and the
                // caller receives the hash to track the request.
                session.mfaState = PendingMfaConnect(promiseId, account.accountId, requestId, proofResult?.signatures)
                continuation(true, requestId)
                return
            }

            val confirmRequest = ConfirmDappRequestConnect.Request(
                accountId = account.accountId,
                proofSignatures = proofResult?.signatures,
            )
            val rpcArgs = buildList {
                add(ApiBridge.moshi().adapter(String::class.java).toJson(promiseId))
                add(ApiBridge.moshi().adapter(ConfirmDappRequestConnect.Request::class.java).toJson(confirmRequest))
            }
            ApiBridge.client().call(
                "confirmDappRequestConnect",
                "[${rpcArgs.joinToString(",")}]",
                Unit::class.java,
            )
            continuation(true, null)
        } catch (e: RpcError) {
            // Only RpcError is caught; any other exception escapes without the continuation being
            // called.
            Logger.d(LogCategory.TON_CONNECT, "submitConnect: $e")
            session.mfaRequired = false
            continuation(false, null)
        }
    }
}
