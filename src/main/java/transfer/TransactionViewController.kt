package transfer

import android.content.Context
import android.view.View
import android.widget.TextView
import app.nav.BaseScreenController
import ui.SectionView

/**
 * The details of one transaction: a header, the amount, the details (or summary) section, the
 * message when there is one, and a bottom section.
 */
abstract class TransactionViewController(context: Context) : BaseScreenController(context) {
    @JvmField var detailsSection: SectionView? = null
    @JvmField var summarySection: SectionView? = null

    abstract val headerViewLazy: Lazy<View>
    abstract val amountView: View
    abstract fun messageLayout(): TextView
    abstract fun bottomSection(): View
}
