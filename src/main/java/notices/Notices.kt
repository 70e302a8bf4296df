@file:JvmName("Notices")

package notices

import app.nav.BaseScreenController
import app.wallet.ui2.WalletFeedback
import com.tonorganizationae.wallet.R

/** Shows [notice] as a toast over [controller]'s window. A null notice shows nothing. */
fun showNotice(controller: BaseScreenController, notice: Any?) {
    if (notice == null) return
    WalletFeedback.showToast(controller, null, R.drawable.ic_plus_thick, notice.toString())
}
