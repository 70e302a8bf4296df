@file:JvmName("Alerts")

package dialogs

import androidx.appcompat.app.AlertDialog
import app.nav.BaseScreenController

/**
 * Shows [message] in an alert over [controller]'s screen, under [title] when one is given, with a
 * single OK button that closes it.
 */
fun showAlert(controller: BaseScreenController, title: String?, message: String) {
    val builder = AlertDialog.Builder(controller.context)
    if (title != null) {
        builder.setTitle(title)
    }
    builder.setMessage(message)
    builder.setPositiveButton(android.R.string.ok, null)
    builder.show()
}
