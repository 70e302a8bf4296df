package features

import android.content.Context
import android.view.View
import app.ui3.ThemedConstraintLayout

/** A list of feature rows with a vertical line beside them; the rows' views are its children. */
class FeatureListView(context: Context, @JvmField val rows: List<FeatureRow>) : ThemedConstraintLayout(context) {
    @JvmField val lineView = View(context).apply { id = View.generateViewId() }

    init {
        for (row in rows) {
            for (v in listOf(row.titleLabel, row.iconView, row.descriptionView, row.separator)) {
                if (v.id == View.NO_ID) v.id = View.generateViewId()
                addView(v)
            }
        }
        addView(lineView)
    }
}
