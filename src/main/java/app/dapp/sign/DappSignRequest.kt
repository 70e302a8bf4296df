package app.dapp.sign

import android.content.Context
import app.core.DensityUtils
import app.nav.BaseScreenController
import app.nav.NavigationActivity
import app.nav.NavigationController
import app.permissions.ViewActionTask
import app.ui.wallet.ConfigLambda
import app.ui3.ConstraintAnchorTarget
import layout.ConstraintParams

/**
 * The screen shown when a dapp's sign request has been handled: a "Close" button at the bottom
 * (built by kind 17 of [ViewActionTask]) that dismisses the top navigation of the host activity.
 */
class DappSignRequest(context: Context, val mode: Int) : BaseScreenController(context) {

    override val screenName: String get() = "DappSignRequest"

    /** The navigation this screen sits in, kept once its window is ready. */
    @JvmField
    var navController: NavigationController? = null

    private val closeButton: ConstraintAnchorTarget by lazy {
        ViewActionTask(17, context, this).invoke() as ConstraintAnchorTarget
    }

    fun anchorTarget(): ConstraintAnchorTarget = closeButton

    fun getHostActivity(): NavigationActivity? = navigationActivity

    override fun onWindowReady() {
        super.onWindowReady()
        navController = navigationController
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Width 0 leaves the width to the start and end constraints of ConfigLambda kind 11.
        container.addView(anchorTarget(), ConstraintParams(0, DensityUtils.dpInt(50)))
        container.setConstraints(ConfigLambda(11, this))
    }
}
