package app.permissions

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DensityUtils
import app.core2.DialogUtils
import app.drawable.SpinnerDrawable
import app.nav.BaseScreenController
import app.torrerel.air.walletcore.moshi.MWalletPermission
import app.widget.EmptyStateView
import chains.Chain
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import localization.Strings

/**
 * The permissions that [account] has given on one [chain]: a loading indicator, the list, or an
 * empty state, whichever [state] says (RevokeStateHolder.updateViewVisibility). [singleChain] is
 * true when the screen shows this chain alone, without tabs. Tapping a permission asks whether to
 * revoke it; a confirmed revoke asks for the passcode (ViewActionTask kind 2) and then runs.
 */
class RevokeChainView(
    context: Context,
    @JvmField val account: String,
    @JvmField val chain: Chain,
    @JvmField val singleChain: Boolean
) : BaseScreenController(context) {

    override val screenName: String = "Revoke"

    /** Loading and failure flags and the loaded entries of this chain. */
    @JvmField val state = RevokeStateHolder().also {
        it.runsOrViewRef = WeakReference(this)
        it.measureOrEntries = ArrayList<MWalletPermission>()
        it.groups = ArrayList<Any>()
        // The revoke (LambdaDispatcher kind 0) reads the account from layout and runs in scope.
        it.layout = account
        it.scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /** The same holder under the name the revoke callback (LambdaDispatcher kind 0) reads. */
    @JvmField val revokeState: RevokeStateHolder = state

    /** The spinner the loading view draws in its middle. */
    @JvmField val centerDrawable = SpinnerDrawable(DensityUtils.dp(28f), 2f)

    @JvmField val loadingView: View = CenteredDrawableView(context, this).apply {
        id = View.generateViewId()
        centerDrawable.callback = this
    }

    /** The rows of the loaded permissions; refreshed by RevokeStateHolder.updateViewVisibility. */
    @JvmField val adapter = RevokeListAdapter(this)

    @JvmField val listView: View = RecyclerView(context).apply {
        id = View.generateViewId()
        layoutManager = LinearLayoutManager(context)
        adapter = this@RevokeChainView.adapter
    }

    val emptyView: EmptyStateView by lazy { EmptyStateView(context).apply { id = View.generateViewId() } }

    override fun setupViews() {
        super.setupViews()
        container.addView(listView, ConstraintLayout.LayoutParams(0, 0))
        container.addView(loadingView, ConstraintLayout.LayoutParams(DensityUtils.dp(48), DensityUtils.dp(48)))
        container.addView(emptyView, ConstraintLayout.LayoutParams(0, -2))
        container.setConstraints {
            it.alignStartAndEnd(listView, 0f)
            it.alignTop(listView, 0f)
            it.alignBottom(listView, 0f)
            it.centerInParent(loadingView.id)
            it.alignStartAndEnd(emptyView, 16f)
            it.centerInParent(emptyView.id)
        }
        state.updateViewVisibility()
    }

    override fun onDestroy() {
        super.onDestroy()
        (state.scope as CoroutineScope).cancel()
    }

    /** Asks whether to revoke the spending approval of a token. */
    fun showApproval(approval: MWalletPermission.Approval) {
        val spender = approval.spenderName ?: approval.spenderAddress
        confirmRevoke(Strings.localize("Revoke Approval"), spender, approval)
    }

    /** Asks whether to revoke a delegation. */
    fun showDelegation(delegation: MWalletPermission.Delegation) {
        val delegate = delegation.delegateName ?: delegation.delegateAddress
        confirmRevoke(Strings.localize("Revoke Delegation"), delegate, delegation)
    }

    private fun confirmRevoke(title: String, message: String, permission: MWalletPermission) {
        DialogUtils.createDialog(
            this, title, message,
            Strings.localize("Revoke"), { ViewActionTask(2, this, permission).invoke(); Unit },
            Strings.localize("Cancel"), null, true
        )
    }
}
