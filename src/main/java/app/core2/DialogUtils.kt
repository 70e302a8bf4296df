/*
 * createDialog builds, shows and then colours the dialog; showConfirmation, showConfirmDialog and
 * the BaseScreenController.createDialog extension pass every argument straight to it. The primary
 * button is always added, labelled "OK" when buttonText is null; the secondary one only when
 * secondaryButtonText is set. The shown dialog is returned so the caller can dismiss it.
 */
package app.core2

import android.app.AlertDialog
import android.content.DialogInterface
import app.nav.BaseScreenController
import theme.ColorResolver
import theme.ColorRole

/**
 * Alert dialogs shown over a screen: a title, a message, a primary button and an optional
 * secondary one. Each button closes the dialog and then runs its action. A destructive primary
 * button is drawn in red.
 */
object DialogUtils {

    @JvmStatic
    @JvmOverloads
    fun createDialog(
        screen: BaseScreenController,
        title: CharSequence?,
        message: CharSequence?,
        buttonText: String? = null,
        buttonPressed: (() -> Unit)? = null,
        secondaryButtonText: String? = null,
        secondaryButtonPressed: (() -> Unit)? = null,
        isDestructive: Boolean = false,
    ): AlertDialog {
        val builder = AlertDialog.Builder(screen.context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText ?: "OK") { dialog, _ ->
                dialog.dismiss()
                buttonPressed?.invoke()
            }
        // Without secondaryButtonText no negative button exists, and secondaryButtonPressed is
        // never used.
        if (secondaryButtonText != null) {
            builder.setNegativeButton(secondaryButtonText) { dialog, _ ->
                dialog.dismiss()
                secondaryButtonPressed?.invoke()
            }
        }
        val dialog = builder.create()
        // The buttons exist only once show() has created the dialog, so getButton must come after
        // it; before, it returns null and the colours below would be lost.
        dialog.show()
        // Tint for the primary button unless isDestructive picks Red; the secondary button is
        // always Tint.
        val primaryRole = if (isDestructive) ColorRole.Red else ColorRole.Tint
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ColorResolver.resolve(primaryRole))
        // getButton returns null for a button that was not added, so the safe call skips the
        // colour when there is no secondary button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ColorResolver.resolve(ColorRole.Tint))
        return dialog
    }

    /**
     * Same dialog as createDialog, under another name.
     */
    @JvmStatic
    @JvmOverloads
    fun showConfirmation(
        screen: BaseScreenController,
        title: CharSequence?,
        message: CharSequence?,
        buttonText: String? = null,
        buttonPressed: (() -> Unit)? = null,
        secondaryButtonText: String? = null,
        secondaryButtonPressed: (() -> Unit)? = null,
        isDestructive: Boolean = false,
    ): AlertDialog = createDialog(
        screen, title, message, buttonText, buttonPressed, secondaryButtonText, secondaryButtonPressed, isDestructive
    )

    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(
        screen: BaseScreenController,
        title: CharSequence?,
        message: CharSequence?,
        buttonText: String? = null,
        buttonPressed: (() -> Unit)? = null,
        secondaryButtonText: String? = null,
        secondaryButtonPressed: (() -> Unit)? = null,
        isDestructive: Boolean = false,
    ): AlertDialog = createDialog(
        screen, title, message, buttonText, buttonPressed, secondaryButtonText, secondaryButtonPressed, isDestructive
    )
}

/** Shows an alert over this screen; see DialogUtils.createDialog. */
fun BaseScreenController.createDialog(
    title: CharSequence?,
    message: CharSequence?,
    buttonText: String? = null,
    buttonPressed: (() -> Unit)? = null,
    secondaryButtonText: String? = null,
    secondaryButtonPressed: (() -> Unit)? = null,
    isDestructive: Boolean = false,
): AlertDialog = DialogUtils.createDialog(
    this, title, message, buttonText, buttonPressed, secondaryButtonText, secondaryButtonPressed, isDestructive
)
