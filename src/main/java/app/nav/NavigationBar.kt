package app.nav

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.core.DensityUtils

/**
 * The bar across the top of a screen that content is constrained below: it keeps clear of the
 * status bar and is at least one 56dp row high.
 */
class NavigationBar(context: Context) : FrameLayout(context) {
    init {
        // Screens constrain their content to the bar, which needs an id.
        id = View.generateViewId()
        minimumHeight = DensityUtils.dpToPxInt(56)
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
    }
}
