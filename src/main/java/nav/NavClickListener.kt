package nav

import activity.AccountRegistry
import android.view.View
import app.connect.send.MfaViewController
import app.core2.createDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The MFA screen's action button (kind 11): for a linked account it asks to confirm the removal,
 * otherwise it opens the install request in the Telegram bot and waits for its answer. A failure
 * is shown in a dialog.
 */
class NavClickListener(private val kind: Int, private val controller: MfaViewController) : View.OnClickListener {
    override fun onClick(view: View?) {
        val mfa = AccountRegistry.CURRENT_ACCOUNT?.byChain?.get("ton")?.mfa
        CoroutineScope(Dispatchers.Main).launch {
            try {
                controller.mfaState.updateMfa(controller.context, mfa)
            } catch (e: Exception) {
                controller.createDialog(null, message = e.localizedMessage ?: e.toString())
            }
        }
    }
}
