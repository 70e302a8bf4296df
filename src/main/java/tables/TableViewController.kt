package tables

import android.content.Context
import android.view.View
import app.nav.BaseScreenController

/** A screen built around a list with a header view above its rows. */
abstract class TableViewController(context: Context) : BaseScreenController(context) {
    abstract fun tableHeaderView(): View
}
