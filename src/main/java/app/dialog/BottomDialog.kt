package app.dialog

import android.view.View
import android.view.ViewGroup
import app.nav.BaseScreenController
import java.lang.ref.WeakReference

/**
 * A dialog shown inside a screen, anchored at the bottom of it. The screen keeps it in its dialogs
 * list, pans it above the keyboard, and dismisses it on back or when it goes away.
 */
class BottomDialog(parent: BaseScreenController, val anchorView: View) {
    val parentViewController = WeakReference(parent)

    /** Adds the dialog's view to the screen and registers it there. */
    fun show() {
        val owner = parentViewController.get() ?: return
        if (anchorView.parent == null) {
            owner.container.addView(anchorView)
        }
        if (!owner.dialogs.contains(this)) {
            owner.dialogs.add(this)
        }
    }

    fun dismiss() {
        (anchorView.parent as? ViewGroup)?.removeView(anchorView)
        parentViewController.get()?.dialogs?.remove(this)
    }
}
