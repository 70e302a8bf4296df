package app.connect.send

import kotlin.coroutines.Continuation

/**
 * What the MFA screen's passcode sheet does with the passcode entered, picked by [kind]: kind 0
 * (the connect sheet) links the Telegram user who answered the install request, kind 1 (the
 * disconnect sheet) asks the Telegram bot to confirm the removal. [completion] is unused (the
 * call is made by SafeInvokeCoroutine).
 */
class SheetHostFragment(
    private val controller: MfaViewController,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend (String) -> Unit {

    override suspend fun invoke(password: String) {
        when (kind) {
            0 -> controller.mfaState.confirmInstall(password)
            else -> controller.mfaState.removeMfa(controller.context, password)
        }
    }
}
