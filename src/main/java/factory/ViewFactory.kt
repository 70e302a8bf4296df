package factory

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.ContainerView
import common.BottomInsetDecoration
import soltaTo.SoltaToController

/**
 * Builds a view of [owner], picked by [kind]. Kind 6 is the site list of a SoltaToController: it
 * shows the screen's adapter, keeps the bottom inset clear with its first item decoration (which
 * updateLayout swaps) and reports scrolling to the screen.
 */
class ViewFactory(val owner: Any, val context: Context, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            6 -> {
                val controller = owner as SoltaToController
                val list = ContainerView(context)
                list.layoutManager = LinearLayoutManager(context)
                list.adapter = controller.adapterHelper
                list.addItemDecoration(BottomInsetDecoration(controller.window?.bottomInset ?: 0))
                list.itemAnimator = null
                list.addOnScrollListener(controller.refreshTask)
                return list
            }
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}
