package app.connect.send

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.torrerel.air.walletcore.models.AccountMfa
import app.torrerel.air.walletcore.moshi.api.ApiMethod
import app.wallet.ApiBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.math.BigInteger

/**
 * The Telegram second factor of one account, as the MFA screen sees it: the install request that
 * waits for a Telegram user, the removal request that waits for its confirmation, and whether the
 * SDK's stored MFA is being refreshed. Screens collect [stateFlow]; [onSuccess] gets the Telegram
 * user who answered the install request (the connect sheet), [onError] the linked user whose
 * removal has to be confirmed (the disconnect sheet).
 */
class MfaRepository(private val accountId: String) {
    @JvmField var onSuccess: Function1<AccountMfa.User, Unit>? = null
    @JvmField var onError: Function1<AccountMfa.User?, Unit>? = null

    @JvmField val stateFlow: MutableStateFlow<MfaState> = MutableStateFlow(MfaState(null, null, null, false))

    /** The current snapshot. */
    val state: MfaState
        get() = stateFlow.value

    /**
     * The action button: a linked account ([mfa] not null) asks to confirm its removal; otherwise
     * the install request (a new one unless one is pending) is opened in the Telegram bot, and the
     * request is polled until a Telegram user answers it.
     */
    @JvmName("handleContext")
    suspend fun updateMfa(context: Context, mfa: AccountMfa?) {
        if (mfa != null) {
            withContext(Dispatchers.Main) { onError?.invoke(mfa.user) }
            return
        }
        val requestId = state.installRequestId ?: ApiBridge.bridge.callApi(
            "createInstallMfaRequest", "[" + JSONObject.quote(accountId) + "]", ApiMethod.Mfa.ApiMfaRequestCreated::class.java
        ).reqId.also { stateFlow.value = MfaState.copy(state, it, null, null, false, 12) }
        openBot(context, "i_$requestId")
        awaitInstallUser()
    }

    /**
     * Polls the pending install request until a Telegram user answers it, at most [POLL_ATTEMPTS]
     * times [POLL_INTERVAL_MS] apart; returns the state it ends with.
     */
    @JvmName("updateState")
    suspend fun awaitInstallUser(): MfaState {
        var index = 0
        while (index < POLL_ATTEMPTS) {
            val current = state
            val requestId = current.installRequestId ?: return current
            if (current.installCandidateUser != null) return current
            val request = ApiBridge.bridge.callApi(
                "fetchInstallMfaRequest", "[" + JSONObject.quote(requestId) + "]",
                ApiMethod.Mfa.FetchInstallMfaRequest.ApiInstallMfaRequest::class.java
            )
            val user = request.user
            if (user != null) {
                handleUser(user)
                return state
            }
            delay(POLL_INTERVAL_MS)
            index++
        }
        return state
    }

    /** A Telegram user answered the install request: keep it and show the connect sheet. */
    suspend fun handleUser(user: AccountMfa.User) {
        // Mask 13 keeps every field but the candidate user.
        stateFlow.value = MfaState.copy(state, null, user, null, false, 13)
        withContext(Dispatchers.Main) { onSuccess?.invoke(user) }
    }

    /**
     * Removal confirmed with the passcode: the removal request is made with [password], opened in
     * the Telegram bot and polled until it is confirmed there; then the stored MFA is refreshed.
     * The button shows a spinner while the request is pending.
     */
    @JvmName("fetchWithContext")
    suspend fun removeMfa(context: Context, password: String) {
        val requestId = ApiBridge.bridge.callApi(
            "createRemoveMfaRequest", "[" + JSONObject.quote(accountId) + "," + JSONObject.quote(password) + "]",
            ApiMethod.Mfa.ApiMfaRequestCreated::class.java
        ).reqId
        // Mask 11 keeps every field but the removal request.
        stateFlow.value = MfaState.copy(state, null, null, requestId, false, 11)
        try {
            openBot(context, "m_$requestId")
            var index = 0
            while (index < POLL_ATTEMPTS) {
                val request = ApiBridge.bridge.callApi(
                    "fetchMfaRequest", "[" + JSONObject.quote(requestId) + "]",
                    ApiMethod.Mfa.FetchMfaRequest.ApiMfaRequest::class.java
                )
                if (request.isConfirmed) {
                    refresh()
                    return
                }
                delay(POLL_INTERVAL_MS)
                index++
            }
        } finally {
            stateFlow.value = MfaState.copy(state, null, null, null, false, 11)
        }
    }

    /**
     * Asks the SDK for the account's current MFA; a change reaches the account through the SDK's
     * account update. The pending requests are dropped once the account is linked.
     */
    @JvmName("getState")
    suspend fun refresh(): MfaState {
        // Mask 7 keeps every field but the refresh flag.
        stateFlow.value = MfaState.copy(state, null, null, null, true, 7)
        try {
            val response = ApiBridge.bridge.callApi(
                "refreshMfaState", "[" + JSONObject.quote(accountId) + "]",
                ApiMethod.Mfa.RefreshMfaState.Response::class.java
            )
            if (response.mfa != null) {
                stateFlow.value = MfaState(null, null, state.removeRequestId, true)
            }
        } finally {
            stateFlow.value = MfaState.copy(state, null, null, null, false, 7)
        }
        return state
    }

    /**
     * The user confirmed linking the Telegram user who answered the install request: the SDK
     * stores the account's new MFA, unlocked with [password], and the state is read again.
     */
    suspend fun confirmInstall(password: String) {
        ApiBridge.refreshStoredMfa(accountId, password)
        stateFlow.value = MfaState(null, null, null, false)
        refresh()
    }

    private suspend fun openBot(context: Context, startApp: String) {
        val uri = Uri.parse("https://t.me/tgmfabot/auth").buildUpon().appendQueryParameter("startapp", startApp).build()
        withContext(Dispatchers.Main) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        /** The TON balance (in nanotons) needed to link: installing the second factor is a paid transaction. */
        @JvmField val MIN_TON: BigInteger = BigInteger.valueOf(1_000_000_000L)

        const val POLL_ATTEMPTS = 150
        const val POLL_INTERVAL_MS = 2000L
    }
}
