/*
 * Handles two developer-settings actions chosen by the integer passed in. Action 0 shares the
 * current log file through a system chooser, and any other value presents the add-account options
 * screen in a bottom sheet. Both paths read the host's navigation activity with !!, so the host
 * must be attached to an activity when the click happens.
 */
package app.share.logs

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import app.torrerel.air.uicomponents.base.WViewController
import logging.Logger2
import app.nav.NavigationController
import app.nav.SheetConfig
import app.nav.SheetStyle
import chain.Chain
import addaccount.AddAccountOptionsScreen
import app.refs.WeakActivityHolder as WalletActivityManager

class ShareLogClickListener(val host: DeveloperSettingsController, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val context = host.navigationActivity!!
                // Write pending entries to the log file before it is shared
                Logger2.flush()
                // If the logger has no file, the click ends here and no chooser is shown.
                val logFile = Logger2.logFile ?: return
                // The authority must match the FileProvider registered under this package name;
                // the content URI lets another app read a file that is private to this app.
                val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", logFile)

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/tab-separated-values"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // The grant covers only this URI and goes to the app the user picks, so the
                    // receiver can open the stream without storage permission.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.startActivity(Intent.createChooser(shareIntent, "Share log file"))
            }
            else -> {
                val nav = host.navigationActivity!!
                val sheetConfig = SheetConfig(SheetStyle.BottomSheet, true)
                val nc = NavigationController(nav, sheetConfig)
                // Opens the add-account options for testnet in a bottom sheet
                val root = WalletActivityManager.reference?.get()?.let {
                    // The screen is built with the context of the activity held in the weak
                    // reference.
                    AddAccountOptionsScreen(it.context, Chain.TESTNET, false)
                }
                nc.setRoot(root as WViewController)
                host.navigationActivity?.presentWithAnimation(nc)
            }
        }
    }
}
