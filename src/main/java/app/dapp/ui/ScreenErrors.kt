package app.dapp.ui

import android.app.AlertDialog
import app.nav.BaseScreenController
import localization.Strings
import wallet.ErrorCode

/** Shows [error]'s message over this screen in an alert; nothing for a null error. */
fun BaseScreenController.showError(error: ErrorCode?) {
    error ?: return
    AlertDialog.Builder(context)
        .setTitle(Strings.localized("Error"))
        .setMessage(error.message())
        .setPositiveButton(Strings.localized("OK"), null)
        .show()
}
