package dapps

import android.content.Context
import app.nav.BaseScreenController
import app.torrerel.air.walletcore.moshi.ApiDapp

/** The screen of one connected dapp; [detailsController] is its details screen while open. */
abstract class DappViewController(context: Context) : BaseScreenController(context) {
    @JvmField var detailsController: DappDetailsController? = null

    abstract fun dapp(): ApiDapp
}
