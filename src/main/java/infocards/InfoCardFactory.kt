/*
 * Builds the text column of an info card. The static create reads the title and subtitle from a
 * card and returns a new vertical LinearLayout that holds two styled labels; nothing is cached, so
 * each call makes fresh views.
 */
package infocards

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.core.DensityUtils
import app.ui3.BaseView
import app.wallet.ui2.FontWeight
import theme.ColorRole

/**
 * Title and subtitle of an info card. [create] builds the card's text column: the title above
 * the subtitle, both filling the width.
 */
class InfoCardFactory(val title: CharSequence?, val subtitle: CharSequence?) {
    companion object {
        @JvmStatic
        fun create(context: Context, card: InfoCardFactory): View {
            val column = LinearLayout(context)
            // A fresh id lets a parent refer to the column by id.
            column.id = View.generateViewId()
            column.orientation = LinearLayout.VERTICAL
            val titleLabel = BaseView(context)
            titleLabel.setTextStyle(16f, FontWeight.Medium)
            titleLabel.setTextColor(ColorRole.PrimaryText)
            titleLabel.text = card.title
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            column.addView(titleLabel, LinearLayout.LayoutParams(-1, -2))
            val subtitleLabel = BaseView(context)
            subtitleLabel.setTextStyle(13f, FontWeight.Regular)
            subtitleLabel.setTextColor(ColorRole.SecondaryText)
            subtitleLabel.text = card.subtitle
            val params = LinearLayout.LayoutParams(-1, -2)
            // A 1 dp gap, converted to px, separates the subtitle from the title.
            params.topMargin = DensityUtils.dpInt(1)
            column.addView(subtitleLabel, params)
            return column
        }
    }
}
