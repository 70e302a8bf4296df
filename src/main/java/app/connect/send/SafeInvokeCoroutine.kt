package app.connect.send

import app.core2.createDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SafeInvokeCoroutine(
    private val connector: suspend (String) -> Unit,
    private val request: String,
    private val onSuccess: () -> Unit,
    private val state: MfaViewController
) {
    suspend fun run() {
        try {
            connector(request)
            onSuccess()
        } catch (e: Throwable) {
            // localizedMessage may be null, so fall back to toString and the dialog always gets
            // text.
            val message = e.localizedMessage ?: e.toString()
            // The request runs on an IO thread: the dialog and the way back are shown on the main thread.
            withContext(Dispatchers.Main) {
                state.createDialog(null, message = message)
                state.navigationController?.navigateBack(true)
            }
        }
    }
}
