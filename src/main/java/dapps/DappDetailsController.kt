package dapps

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.nav.BaseScreenController
import update.DappUpdate

/** The details of a dapp's current request, listed in [tableView] from [dappInfo]. */
abstract class DappDetailsController(context: Context) : BaseScreenController(context) {
    @JvmField var dappInfo: DappUpdate? = null

    abstract val tableView: RecyclerView
}
