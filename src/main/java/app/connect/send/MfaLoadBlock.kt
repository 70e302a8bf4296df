package app.connect.send

import activity.AccountRegistry
import app.torrerel.air.walletcore.models.AccountMfa
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The MFA screen's loading coroutines, picked by [kind]. Kind 0 (started when the screen is built,
 * kept in initJob) redraws the screen from every state of the repository. Kind 1 (started when the
 * screen appears, kept in refreshJob so that disappearing cancels it) goes on polling an install
 * request still waiting for its Telegram user, e.g. after the user came back from the bot, and
 * otherwise asks the SDK for the account's current MFA. [completion] is unused (the coroutine is
 * started by launch).
 */
class MfaLoadBlock(
    private val controller: MfaViewController,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = controller.mfaState
        when (kind) {
            0 -> repository.stateFlow.collect { state -> controller.updateAccountState(state, currentMfa()) }
            else -> {
                controller.refreshJob = scope.coroutineContext[Job]
                val state = repository.state
                if (state.installRequestId != null && state.installCandidateUser == null) {
                    repository.awaitInstallUser()
                } else {
                    repository.refresh()
                }
            }
        }
    }

    /** The TON chain's MFA of the current account; null when it has none. */
    private fun currentMfa(): AccountMfa? = AccountRegistry.CURRENT_ACCOUNT?.byChain?.get("ton")?.mfa
}
