package tabs

import android.content.Context
import android.widget.LinearLayout
import app.ui3.BaseView

/** A row of tabs sharing the width equally; each tab shows its [Item.label]. */
open class TabBar(context: Context) : LinearLayout(context) {

    /** One tab and its label. */
    class Item(@JvmField val label: BaseView)

    val items = ArrayList<Item>()

    fun addItem(label: BaseView): Item {
        val item = Item(label)
        items.add(item)
        addView(label, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        return item
    }
}
